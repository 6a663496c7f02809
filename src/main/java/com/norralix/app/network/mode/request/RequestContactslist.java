/*
 * Serializable wrapper that sends a list of ContactInfo as contactList; the setter keeps the
 * caller's list itself, so later changes to that list show in this request.
 */
package com.norralix.app.network.mode.request;

import com.norralix.app.model.ContactInfo;

import java.io.Serializable;
import java.util.List;

public class RequestContactslist implements Serializable{
	private static final long serialVersionUID = 7154341717073036266L;
	private List<ContactInfo> contactList;

	public List<ContactInfo> getContactList() {
		return contactList;
	}

	public void setContactList(List<ContactInfo> contactList) {
		this.contactList = contactList;
	}
}
