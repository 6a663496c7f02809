/*
 * A Serializable wrapper for one MyProfileResult, which stays null until set.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseMyProfile implements Serializable {
	private static final long serialVersionUID = -1207861547159097477L;
	private MyProfileResult item;

	public MyProfileResult getItem() {
		return item;
	}

	public void setItem(MyProfileResult item) {
		this.item = item;
	}

}
