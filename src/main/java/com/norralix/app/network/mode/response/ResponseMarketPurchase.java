/*
 * A Serializable wrapper that pairs a long date with one MarketPurchase item.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseMarketPurchase implements Serializable{

	private static final long serialVersionUID = -3508972909653964955L;

	/**
	 * Primitive long, so it reads 0 when never set; no unit or conversion is applied here.
	 */
	private long date;
	private MarketPurchase item;

	public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public MarketPurchase getItem() {
		return item;
	}

	public void setItem(MarketPurchase item) {
		this.item = item;
	}
	
	
	
	
}
