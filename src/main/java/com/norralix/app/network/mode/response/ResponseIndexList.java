package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseIndexList extends ResponseStatus implements Serializable {
    private List<StockInfo> item;

    public List<StockInfo> getItem() {
        return item;
    }

    public static class StockInfo implements Serializable {

    }
}
