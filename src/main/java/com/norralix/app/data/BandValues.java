/*
 * Plain mutable holder of three float levels and an int index; each getter returns what its setter
 * last stored, and 0 before any set.
 */
package com.norralix.app.data;

public class BandValues {

    private float upper;
    private float middle;
    private float lower;
    private int index;

    public float getUpper() {
        return upper;
    }

    public void setUpper(float upper) {
        this.upper = upper;
    }

    public float getMiddle() {
        return middle;
    }

    public void setMiddle(float middle) {
        this.middle = middle;
    }

    public float getLower() {
        return lower;
    }

    public void setLower(float lower) {
        this.lower = lower;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
