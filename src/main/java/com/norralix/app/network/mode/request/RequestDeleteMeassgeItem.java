/*
 * One item in a notification batch, named by unId and nId; both ints are 0 until set.
 */
package com.norralix.app.network.mode.request;

public class RequestDeleteMeassgeItem {

    private int unId;
    private int nId;

    public int getUnId() {
        return unId;
    }

    public void setUnId(int unId) {
        this.unId = unId;
    }

    public int getnId() {
        return nId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }
}
