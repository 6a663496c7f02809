/*
 * Serializable record of device details that can only be written: model and model version, a
 * device id, an int version, screen height and width, and a channel string. Each field has one
 * setter and no getter, so unset ints stay 0 and unset strings stay null.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestDeviceRecord implements Serializable {
    private String deviceModel;
    private String deviceModelVersion;
    private String deviceId;
    private int version;
    /**
     * Height and width are separate ints that are not checked here, so swapped or negative values
     * are stored as given.
     */
    private int resolutionHeight;
    private int resolutionWidth;
    private String channel;

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceModelVersion(String deviceModelVersion) {
        this.deviceModelVersion = deviceModelVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }

    public void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
