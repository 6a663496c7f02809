package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class QueryResultResponse<T> implements Serializable {
    private int totalCount;
    private List<User> items;

    public int getTotalCount() {
        return totalCount;
    }

    public List<User> getItems() {
        return items;
    }
}
