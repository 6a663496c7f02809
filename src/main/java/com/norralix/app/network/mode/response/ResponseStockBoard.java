/*
 * A Serializable ResponseStatus subclass that stores a StockBoardResult in a field named data.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseStockBoard extends ResponseStatus implements Serializable {
	private StockBoardResult data;

	/**
	 * Exposes the data field under the name item, so getItem and setItem read and write data.
	 */
	public StockBoardResult getItem() {
		return data;
	}

	public void setItem(StockBoardResult data) {
		this.data = data;
	}

}
