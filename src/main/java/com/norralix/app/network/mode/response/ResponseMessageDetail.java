/*
 * Wraps one Notification under item; the field stays null until it is set.
 */
package com.norralix.app.network.mode.response;

//通知详情返回
public class ResponseMessageDetail {
	private Notification item;

	public Notification getItem() {
		return item;
	}

	public void setItem(Notification item) {
		this.item = item;
	}
	
}
