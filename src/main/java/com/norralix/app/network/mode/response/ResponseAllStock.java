/*
 * Serializable wrapper for one StockAllResult.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

/**
 * 搜索股票消息体
 */
public class ResponseAllStock implements Serializable {

    private static final long serialVersionUID = -8687640133785688903L;
    private StockAllResult data;

    /**
     * The field is named data, but its accessors are getItem and setItem.
     */
    public StockAllResult getItem() {
        return data;
    }

    public void setItem(StockAllResult item) {
        this.data = item;
    }

}
