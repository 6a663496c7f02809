/*
 * Wraps a version-check response: a String status, a message and one VersionInfo; unlike the other
 * responses here, status is text, not an int.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class VersionResult  implements Serializable {

	
	
	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 1703376992303347251L;
	
	/**
	 * 响应的状态信息
	 */
	private String status;
	
	/**
	 * 其它附加信息
	 */
	private String message;

	/**
	 * 版本信息
	 */
	private VersionInfo version;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public VersionInfo getVersion() {
		return version;
	}

	/**
	 * Stores the VersionInfo by reference, so later changes to it show through getVersion.
	 */
	public void setVersion(VersionInfo version) {
		this.version = version;
	}
	
	
					
}
