/*
 * Status reply that adds a list of StockAppItem entries, each holding its own list of AppItem.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseStockAppList extends ResponseStatus implements Serializable {
    private List<StockAppItem> items;

    public List<StockAppItem> getItems() {
        return items;
    }
}
