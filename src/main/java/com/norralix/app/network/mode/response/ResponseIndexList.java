/*
 * Carries a list of com.norralix.app.data.StockInfo in item. The fully qualified name names that
 * class directly, with no import.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseIndexList extends ResponseStatus implements Serializable {
    private List<com.norralix.app.data.StockInfo> item;

    public List<com.norralix.app.data.StockInfo> getItem() {
        return item;
    }
}
