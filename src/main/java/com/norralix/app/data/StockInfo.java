/*
 * Serializable holder of a stock's code and name plus three price-related figures. All of them are
 * kept as strings exactly as set, with no parsing. Fields use underscore names while the accessors
 * use camel case.
 */
package com.norralix.app.data;

import java.io.Serializable;

public class StockInfo implements Serializable{

    private String stock_code;
    private String stock_name;
    private String data_close;
    private String data_percent;
    private String data_price_change;

    public String getStockCode() {
        // Falls back to "WD0001" when no code is set, so this getter, unlike the others, never
        // returns null.
        return stock_code == null ? "WD0001": stock_code;
    }

    public void setStockCode(String stockCode) {
        stock_code = stockCode;
    }

    public String getStockName() {
        return stock_name;
    }

    public void setStockName(String stockName) {
        stock_name = stockName;
    }

    public String getDataClose() {
        return data_close;
    }

    public void setDataClose(String dataClose) {
        data_close = dataClose;
    }

    public String getDataPercent() {
        return data_percent;
    }

    public void setDataPercent(String dataPercent) {
        data_percent = dataPercent;
    }

    public String getDataPriceChange() {
        return data_price_change;
    }

    public void setDataPriceChange(String dataPriceChange) {
        data_price_change = dataPriceChange;
    }
}
