/*
 * Request that holds a list of integer ids. setItems keeps the reference it is given, so later
 * changes to that list show through here.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;
import java.util.List;

public class RequestFavorStockId implements Serializable {
    private List<Integer> items;

    public void setItems(List<Integer> items) {
        this.items = items;
    }
}
