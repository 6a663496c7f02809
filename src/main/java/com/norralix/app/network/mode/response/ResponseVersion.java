/*
 * Wraps one VersionResult from com.norralix.app.model under item, with plain accessors and no
 * ResponseStatus parent.
 */
package com.norralix.app.network.mode.response;

import com.norralix.app.model.VersionResult;

public class ResponseVersion {

    private VersionResult item;

    public VersionResult getItem() {
        return item;
    }

    public void setItem(VersionResult item) {
        this.item = item;
    }
}
