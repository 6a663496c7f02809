package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseCreditsShopList extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class ContentBean implements Serializable {

        }
    }
}
