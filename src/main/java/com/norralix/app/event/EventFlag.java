/*
 * Mutable wrapper around one boolean; the constructor always assigns it, overriding the false
 * initializer.
 */
package com.norralix.app.event;

public class EventFlag {
    private boolean flag = false;

    public EventFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
