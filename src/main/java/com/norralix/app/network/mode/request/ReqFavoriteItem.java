/*
 * Mutable Serializable holder for a stock code, a stock name and a check flag, each with a plain
 * getter and setter.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class ReqFavoriteItem implements Serializable {
    private String stockCode;
    private String stockName;
    /**
     * Defaults to false, as any boolean field does, so a new item is unchecked until
     * setCheck(true) is called.
     */
    private boolean check;

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
