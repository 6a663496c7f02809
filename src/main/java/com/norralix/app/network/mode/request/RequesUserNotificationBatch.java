/*
 * Request body naming a list of notification items together with the all and source ints. Gson
 * writes keys by field name and leaves out items while it is null.
 */
package com.norralix.app.network.mode.request;

import java.util.List;

public class RequesUserNotificationBatch {

    private int all;

    private int source;

    private List<RequestDeleteMeassgeItem> items;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public List<RequestDeleteMeassgeItem> getItems() {
        return items;
    }

    public void setItems(List<RequestDeleteMeassgeItem> items) {
        this.items = items;
    }
}
