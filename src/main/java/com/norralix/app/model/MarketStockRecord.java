/*
 * Holds one stock record: id, name, int code and three market values as String. Each setter here
 * is declared before its getter, and every value is stored as given with no checks.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 股票记录
 */
public class MarketStockRecord implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 1584445512051537493L;
	/**
	 * 股票id
	 */
	private String         stock_id;
	/**
	 * 变化值
	 */
	private String         data_change;
	/**
	 * 交易值
	 */
	private String         data_trade;
	/**
	 * 股票编号
	 */
	private int    wd_code;
	/**
	 * 股票名称
	 */
	private String         stock_name;
	/**
	 * 涨跌幅
	 */
	private String         data_percent;

	/**
	 * Setters take the snake_case field name as their parameter, so this.stock_id is needed to
	 * reach the field past the parameter of the same name.
	 */
	public void setStockId(String stock_id) {
		this.stock_id = stock_id;
	}

	public String getStockId() {
		return stock_id;
	}

	public void setDataChange(String data_change) {
		this.data_change = data_change;
	}

	public String getDataChange() {
		return data_change;
	}

	public void setDataTrade(String data_trade) {
		this.data_trade = data_trade;
	}

	public String getDataTrade() {
		return data_trade;
	}

	/**
	 * wd_code has no initializer, so it is 0 until this setter runs.
	 */
	public void setWdCode(int wd_code) {
		this.wd_code = wd_code;
	}

	public int getWdCode() {
		return wd_code;
	}

	public void setStockName(String stock_name) {
		this.stock_name = stock_name;
	}

	public String getStockName() {
		return stock_name;
	}

	public void setDataPercent(String data_percent) {
		this.data_percent = data_percent;
	}

	public String getDataPercent() {
		return data_percent;
	}
}
