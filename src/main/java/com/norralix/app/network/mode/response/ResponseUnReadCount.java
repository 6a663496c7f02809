/*
 * Wraps one UnReadResult under item and doesn't extend ResponseStatus.
 */
package com.norralix.app.network.mode.response;

public class ResponseUnReadCount  {
    private UnReadResult item;

    public UnReadResult getItem() {
        return item;
    }

    public void setItem(UnReadResult item) {
        this.item = item;
    }
}
