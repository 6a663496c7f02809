/*
 * Holds one stock's search entry: an int type with name, code and pinyin strings, serializable
 * with a fixed serialVersionUID.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 股票信息
 */
public class StockInfo implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 4905544000740921358L;

	/**
	 * 类型
	 */
	private int                type;
	
	/**
	 * 股票名称
	 */
	private String             stock_name;
	/**
	 * 股票Code
	 */
	private String             stock_code;
	/**
	 * 股票拼音
	 */
	private String             stock_pinyin;

	/**
	 * type has no initializer, so it reads 0 until setType is called.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getStockName() {
		return stock_name;
	}

	public void setStockName(String stockName) {
		this.stock_name = stockName;
	}

	public String getStockCode() {
		return stock_code;
	}

	/**
	 * The code is kept as a String, so leading zeros in a code survive unchanged.
	 */
	public void setStockCode(String stockCode) {
		this.stock_code = stockCode;
	}

	public String getStockPinyin() {
		return stock_pinyin;
	}

	public void setStockPinyin(String stockPinyin) {
		this.stock_pinyin = stockPinyin;
	}

}
