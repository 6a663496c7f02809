/*
 * Plain holder, not a status reply, for a list of StockInfo models from another package; the
 * setter swaps the list reference without copying it.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class StockAllResult implements Serializable {
    private List<com.norralix.app.model.StockInfo> stocklist;

    public List<com.norralix.app.model.StockInfo> getStocklist() {
        return stocklist;
    }

    public void setStocklist(List<com.norralix.app.model.StockInfo> stocklist) {
        this.stocklist = stocklist;
    }
}
