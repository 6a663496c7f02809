/*
 * Serializable price band for one stock: lower and upper double prices, a percent value, the stock
 * code and an int wd_enable.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class PriceRange implements Serializable {
    private static final long serialVersionUID = 4803176534594504527L;
	/**
	 * Each bound is set independently, and no ordering between price_down and price_up is
	 * enforced.
	 */
	private double price_down;		//最低价
	private double price_up;		    //最高价
	private double price_percent;	    //百分比
	private String stock_code;		    //股票代号
	/**
	 * wd_enable reads 0 until set, and no range is enforced on it.
	 */
	private int wd_enable;
	public void setPriceDown(double dataDown) {
		this.price_down = dataDown;
	}
	public double getPriceDown() {
		return price_down;
	}
	public void setPriceUp(double dataUp) {
		this.price_up = dataUp;
	}
	public double getPriceUp() {
		return price_up;
	}
	public void setPricePercent(double dataPercent) {
		this.price_percent = dataPercent;
	}
	public double getPricePercent() {
		return price_percent;
	}
	public void setStockCode(String stockCode) {
		this.stock_code = stockCode;
	}
	public String getStockCode() {
		return stock_code;
	}
	public void setWdEnable(int wdEnable) {
		this.wd_enable = wdEnable;
	}
	public int getWdEnable() {
		return wd_enable;
	}
}
