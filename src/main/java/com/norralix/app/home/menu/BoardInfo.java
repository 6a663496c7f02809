/*
 * Pairs a title with an untyped list of items. Both can be replaced through setters, and nothing
 * is checked or copied.
 */
package com.norralix.app.home.menu;

import java.util.List;

public class BoardInfo {

	private List items;

	public BoardInfo(List items, String title) {
		this.items = items;
		this.title = title;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


}
