/*
 * Serializable record of device and app identity: name, code, vcode and version strings, the
 * device, id, model, screen and os descriptors, gtcid and gtsdk, mac and shop, plus an int vote.
 * Each accessor reads or writes one field with no checks, so unset strings stay null and vote
 * reads 0.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class DeviceInfo2 implements Serializable {
    /**
     * Java serialization compares this value on read; changing it makes objects written under the
     * old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6810812113165936493L;
    private String name;
    private String code;
    private String vcode;
    private String version;
    private String device;
    private String id;
    private String model;
    private String screen;
    private String os;
    /**
     * gtcid and gtsdk are free-form strings like the others; nothing here ties them to each other
     * or checks their format.
     */
    private String gtcid; // getui id
    private String gtsdk; // getui sdk version
    private String mac; // mac
    private String shop; // shop

    /**
     * vote is public, so code can write it directly or through setVote; both change the same
     * field, and getVote sees either write.
     */
    public int vote;

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }



    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    //getui
    public String getGtcid() {
        return gtcid;
    }

    public void setGtcid(String gtcid) {
        this.gtcid = gtcid;
    }

    //getui
    public String getGtsdk() {
        return gtsdk;
    }

    public void setGtsdk(String gtsdk) {
        this.gtsdk = gtsdk;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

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

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
