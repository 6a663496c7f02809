/*
 * Mutable wrapper around one int code; the constructor always assigns it, so the -1 initializer
 * never shows.
 */
package com.norralix.app.event;

public class EventCode {
    private int code=-1;

    public EventCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
