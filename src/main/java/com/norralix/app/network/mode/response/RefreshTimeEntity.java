/*
 * Holds a user id and two integer times, one labeled GPR and one labeled Wifi.
 */
package com.norralix.app.network.mode.response;

public class RefreshTimeEntity {
    private String UserId;
    private int GPRTime;
    private int WifiTime;

    public String getUserId() {
        return UserId;
    }

    /**
     * The field names start with capitals, so the setters assign without this: the parameter names
     * differ in case.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getGPRTime() {
        return GPRTime;
    }

    public void setGPRTime(int gprTime) {
        GPRTime = gprTime;
    }

    public int getWifiTime() {
        return WifiTime;
    }

    public void setWifiTime(int wifiTime) {
        WifiTime = wifiTime;
    }
}
