package com.norralix.app.network.mode.response;

/**
 * 消息设置结果
 */

public class MessageConfigResult {
    // int 是   主键
    private int id;
    // string  是   用户号
    private int userId;
    // int 是   接收消息, 1:开启, 0:关闭
    private int  acceptMsg;
    // int 是   消息免打扰, 1:开启, 0:关闭
    private int  muteNotifications;
    //  int 是   分段屏蔽, 1:开启, 0:关闭
    private int  sounds;//声音
    // int 是   通知显示消息详情, 1:开启, 0:关闭
    private int  vibrate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * userId is held as an int.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Each setting is an int flag, 1 for on and 0 for off. An unset flag reads 0, meaning off.
     */
    public int getAcceptMsg() {
        return acceptMsg;
    }

    public void setAcceptMsg(int acceptMsg) {
        this.acceptMsg = acceptMsg;
    }

    public int getMuteNotifications() {
        return muteNotifications;
    }

    public void setMuteNotifications(int muteNotifications) {
        this.muteNotifications = muteNotifications;
    }

    public int getSounds() {
        return sounds;
    }

    public void setSounds(int sounds) {
        this.sounds = sounds;
    }

    public int getVibrate() {
        return vibrate;
    }

    /**
     * Any int is stored, and values other than 0 and 1 are not rejected.
     */
    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }
}
