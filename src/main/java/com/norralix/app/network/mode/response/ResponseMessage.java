package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseMessage extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public static class MessageList implements Serializable {

        public static class MessageItem implements Serializable {

        }
    }
}
