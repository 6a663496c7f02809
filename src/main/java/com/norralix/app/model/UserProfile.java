/*
 * Serializable user record with id, device, version and name strings and an int gender, each read
 * and written through its own accessor.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class UserProfile implements Serializable{

    private static final long serialVersionUID = -408455880630498974L;
    private String id;
    private String device;
    private String version;
    private String name;
    /**
     * gender has no range check; it reads 0 until set, so an unset profile and an explicit 0 look
     * the same.
     */
    private int gender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

}
