/*
 * Mutable pair of strings with getters and setters. Both start null, and only the default
 * constructor exists, so callers fill them through the setters.
 */
package com.norralix.app.event;

public class EventLabels {
    private String firstValue=null;
    private String secondValue=null;

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }
}
