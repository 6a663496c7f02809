/*
 * Describes one app version as five strings: code, name, a url, release text and date info;
 * VersionResult carries it as its version field.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionInfo implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 1084730287199584910L;

	/**
	 * 版本code
	 */
	private String         ver_code;
	/**
	 * 版本url
	 */
	private String         ver_url;
	/**
	 * 版本信息文本
	 */
	private String         ver_text;
	/**
	 * 日期信息
	 */
	private String         date_info;

	/**
	 * 版本名称
	 */
	private String         ver_name;

	public String getVerCode() {
		return ver_code;
	}

	/**
	 * The version code is a String, so comparing two codes needs parsing or a string rule chosen
	 * by the caller.
	 */
	public void setVerCode(String verCode) {
		this.ver_code = verCode;
	}

	public String getVerUrl() {
		return ver_url;
	}

	public void setVerUrl(String verUrl) {
		this.ver_url = verUrl;
	}

	public String getVerText() {
		return ver_text;
	}

	public void setVerText(String verText) {
		this.ver_text = verText;
	}

	public String getDateInfo() {
		return date_info;
	}

	public void setDateInfo(String dateInfo) {
		this.date_info = dateInfo;
	}

	public String getVerName() {
		return ver_name;
	}

	/**
	 * Stores the argument into ver_name unchanged; a null name stays null.
	 */
	public void setVerName(String verNamer) {
		this.ver_name = verNamer;
	}

}
