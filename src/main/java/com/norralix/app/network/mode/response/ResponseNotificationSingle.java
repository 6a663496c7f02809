/*
 * A Serializable wrapper around a single Notification. It has the same shape as
 * ResponseMessageDetail but adds a fixed serialVersionUID.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

// 通知
public class ResponseNotificationSingle implements Serializable {

	private static final long serialVersionUID = -7730027037931095086L;
	private Notification item;

	public Notification getItem() {
		return item;
	}

	public void setItem(Notification item) {
		this.item = item;
	}

}
