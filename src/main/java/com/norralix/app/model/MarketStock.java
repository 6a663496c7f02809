/*
 * Holds one row of a stock list: an id, a name, an int code and three market values kept as
 * String. Setters store values as given with no checks, and getters return them unchanged.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 股票列表对象
 */
public class MarketStock implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 466665219910406667L;

	/**
	 * 股票id
	 */
	private String stock_id;

	/**
	 * 浮动值
	 */
	private String data_change;

	/**
	 * 当前交易价格
	 */
	private String data_trade;

	/**
	 * 股票编号
	 */
	private int wd_code;

	/**
	 * 股票名称
	 */
	private String stock_name;

	/**
	 * 涨跌幅
	 */
	private String data_percent;

	public String getStockId() {
		return stock_id;
	}

	/**
	 * Fields stay snake_case while accessors are camelCase; default serialization matches by field
	 * name, so renaming a field loses it from previously serialized rows.
	 */
	public void setStockId(String stockId) {
		this.stock_id = stockId;
	}

	public String getDataChange() {
		return data_change;
	}

	public void setDataChange(String dataChange) {
		this.data_change = dataChange;
	}

	public String getDataTrade() {
		return data_trade;
	}

	public void setDataTrade(String dataTrade) {
		this.data_trade = dataTrade;
	}

	/**
	 * wd_code is a primitive int, so it reads 0 until setWdCode is called.
	 */
	public int getWdCode() {
		return wd_code;
	}

	public void setWdCode(int wd_code) {
		this.wd_code = wd_code;
	}

	public String getStockName() {
		return stock_name;
	}

	public void setStockName(String stock_name) {
		this.stock_name = stock_name;
	}

	public String getDataPercent() {
		return data_percent;
	}

	public void setDataPercent(String dataPercent) {
		this.data_percent = dataPercent;
	}
}
