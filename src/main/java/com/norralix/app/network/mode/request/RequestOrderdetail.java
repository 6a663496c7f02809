/*
 * Request that pairs a stock code string with an int id; both can only be written, and the id
 * stays 0 unless setId is called.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestOrderdetail implements Serializable {
    private String stockCode;
    private int id;

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setId(int id) {
        this.id = id;
    }
}
