/*
 * Wraps one list of AppItem entries; getApps returns the field itself, which may be null.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class StockAppItem implements Serializable {
    private List<AppItem> apps;

    public List<AppItem> getApps() {
        return apps;
    }
}
