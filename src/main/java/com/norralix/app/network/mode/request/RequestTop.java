/*
 * Request body identifying one stock by its code and an integer market type.
 */
package com.norralix.app.network.mode.request;

public class RequestTop {

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * Returns 0 if never set, a value outside the two types listed on the field.
     */
    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    private String stockCode;//股票代码
    private int stockType;//股票类型，1表示A股，2表示港股剩余跟a股一样
}
