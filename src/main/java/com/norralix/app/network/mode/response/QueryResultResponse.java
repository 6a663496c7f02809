package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class QueryResultResponse<T> implements Serializable {
    private int totalCount;
    private List<T> items;

    public int getTotalCount() {
        return totalCount;
    }

    public List<T> getItems() {
        return items;
    }
}
