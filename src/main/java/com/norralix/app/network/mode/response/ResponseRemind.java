/*
 * A Serializable wrapper that holds one ResponseRemindInfo under item.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseRemind implements Serializable {

    /**
     * Changing this fixed id makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3196658847907915211L;
    private ResponseRemindInfo item;

    public ResponseRemindInfo getItem() {
        return item;
    }

    public void setItem(ResponseRemindInfo item) {
        this.item = item;
    }

}
