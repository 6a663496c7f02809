package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseCommentPerson extends ResponseStatus implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String totalElements;
        private String content;

        public String getTotalElements() {
            return totalElements;
        }

        public String getContent() {
            return content;
        }
    }
}
