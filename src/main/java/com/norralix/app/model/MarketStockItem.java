/*
 * Holds one stock quote item with the same six fields as MarketStock, under its own class name and
 * serialVersionUID, so serialized objects of the two types stay separate.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 股票行情项
 */
public class MarketStockItem implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 5528113949494732894L;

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

	public void setStockId(String stockId) {
		this.stock_id = stockId;
	}

	public String getDataChange() {
		return data_change;
	}

	/**
	 * Change, trade and percent values are stored as raw strings; any parsing to numbers happens
	 * outside this class.
	 */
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
	 * A primitive int, so an item built without setWdCode reports code 0.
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
