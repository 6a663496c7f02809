/*
 * Holds a code, a price and a change alongside up, down and flat counts. The counting constructor
 * derives the up and down shares of up plus down. The ratios are computed only there: the count
 * setters do not refresh them, and the no-argument constructor leaves them at 0.
 */
package com.norralix.app.data;

public class VolumeStats {

    private String code;
    private double price;
    private double change;
    private int upCount;
    private int downCount;
    private int flatCount;
    private float upRatio;
    private float downRatio;

    public VolumeStats(){}

    public VolumeStats(String code, double price, double change, int upCount, int downCount ,int flatCount) {
        this.code = code;
        this.price = price;
        this.change = change;
        this.upCount = upCount;
        this.downCount = downCount;
        this.flatCount = flatCount;

        // Multiplying by 10 and then dividing by 10 cancels, leaving up/(up+down) in float with
        // flatCount excluded; up 3 and down 1 give 0.75 and 0.25. With both counts at 0, the float
        // division yields NaN rather than throwing.
        this.upRatio = upCount*10.0F / (float)10/(upCount + downCount);
        this.downRatio = downCount*10.0F / (float)10/(upCount + downCount);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public int getFlatCount() {
        return flatCount;
    }

    public void setFlatCount(int flatCount) {
        this.flatCount = flatCount;
    }

    public float getUpRatio() {
        return upRatio;
    }

    public void setUpRatio(float upRatio) {
        this.upRatio = upRatio;
    }

    public float getDownRatio() {
        return downRatio;
    }

    public void setDownRatio(float downRatio) {
        this.downRatio = downRatio;
    }

}
