/*
 * Request body carrying all stock codes in one String field, null until set.
 */
package com.norralix.app.network.mode.request;

public class favorStockSort {
    private String stockCodes;

    public String getStockCodes() {
        return stockCodes;
    }

    public void setStockCodes(String stockCodes) {
        this.stockCodes = stockCodes;
    }
}
