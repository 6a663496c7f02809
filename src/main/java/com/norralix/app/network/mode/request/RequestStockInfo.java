/*
 * Holds one stock code string with a getter and a setter. It starts null and is kept exactly as
 * given.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestStockInfo implements Serializable {
    private String stockCode;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
