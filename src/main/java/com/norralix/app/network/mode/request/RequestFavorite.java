/*
 * Serializable body with a stockList of ReqFavoriteItem; the setter keeps the caller's list by
 * reference rather than copying it.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;
import java.util.List;

public class RequestFavorite implements Serializable {
	
	private static final long serialVersionUID = -6797427552598621890L;
	
	private List<ReqFavoriteItem> stockList;

	public List<ReqFavoriteItem> getStockList() {
		return stockList;
	}

	public void setStockList(List<ReqFavoriteItem> stockList) {
		this.stockList = stockList;
	}

}
