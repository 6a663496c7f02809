package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBalance extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
