/*
 * Carries a list of StockItem entries in item, returned as the stored reference.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseRemindMy extends ResponseStatus implements Serializable {
    private List<StockItem> item;

    public List<StockItem> getItem() {
        return item;
    }
}
