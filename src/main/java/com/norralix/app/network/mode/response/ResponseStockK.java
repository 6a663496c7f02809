/*
 * Status reply whose item field is a list of StockNewEntity rows; getItem returns the field
 * itself, not a copy.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseStockK extends ResponseStatus implements Serializable {
    private List<StockNewEntity> item;

    public List<StockNewEntity> getItem() {
        return item;
    }
}
