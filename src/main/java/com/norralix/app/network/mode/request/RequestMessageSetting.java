/*
 * Notification settings sent as four int flags, acceptMsg, muteNotifications, sounds and vibrate,
 * each 0 until set.
 */
package com.norralix.app.network.mode.request;

public class RequestMessageSetting {
	//是否接受消息推送
	private int acceptMsg;
	private int muteNotifications;
	//声音设置
	private int sounds;
	//震动设置
	private int vibrate;
	
	
	public int getAcceptMsg() {
		return acceptMsg;
	}
	/**
	 * Setters store any int without a range check.
	 */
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
	public void setVibrate(int vibrate) {
		this.vibrate = vibrate;
	}
}
