/*
 * Holds the descriptive fields of one client device, plus a shop value and a list of contacts, as
 * a Serializable bean. Every field is set and read only through its plain setter and getter, with
 * no checks, so any field may be null.
 */
package com.norralix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客户端设备资料
 */
public class ClientProfile implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 4520681258016396808L;

	/**
	 * 标识
	 */
	private String            id;
	/**
	 * 所属设备平台
	 */
	private String            device;
	/**
	 * 设备版本
	 */
	private String            version;

	/**
	 * shop 编号
	 */
	private String shop;
	/**
	 * 联系人列表
	 */
	private List<ContactInfo> contacts;

	public String getId() {
		return id;
	}

	/**
	 * 标识
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getDevice() {
		return device;
	}

	/**
	 * 所属设备平台
	 */
	public void setDevice(String device) {
		this.device = device;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * 设备版本
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	public List<ContactInfo> getContacts() {
		return contacts;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later edits to that list show through
	 * getContacts.
	 */
	public void setContacts(List<ContactInfo> contacts) {
		this.contacts = contacts;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public String getShop() {
		return shop;
	}
}
