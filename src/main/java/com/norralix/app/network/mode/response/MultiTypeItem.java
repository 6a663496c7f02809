/*
 * Serializable holder for one integer typeItem, which is 0 until set.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class MultiTypeItem implements Serializable{
    private int typeItem;

    public int getTypeItem() {
        return typeItem;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }
}
