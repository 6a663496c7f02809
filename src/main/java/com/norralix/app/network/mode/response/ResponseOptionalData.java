/*
 * Carries a list of StockBoardOptionalValue entries in data. setData replaces the list reference,
 * so a caller can swap in a different list.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseOptionalData extends ResponseStatus implements Serializable {
    private List<StockBoardOptionalValue> data;

    public List<StockBoardOptionalValue> getData() {
        return data;
    }

    public void setData(List<StockBoardOptionalValue> data) {
        this.data = data;
    }
}
