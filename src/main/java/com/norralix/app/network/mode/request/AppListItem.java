/*
 * Serializable pair of an app name and its schemes string, with plain getters and setters; the
 * fixed serialVersionUID keeps the stream id stable across compatible field changes.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class AppListItem implements Serializable{

	private static final long serialVersionUID = -6152145812801052667L;
	private String appName;
	private String schemes;
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getSchemes() {
		return schemes;
	}
	public void setSchemes(String schemes) {
		this.schemes = schemes;
	}
	

}
