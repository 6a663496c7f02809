/*
 * Describes one group of stocks as strings, a code, title, value, rate, amount and percent,
 * together with the group's list of StockData rows; it is not Serializable.
 */
package com.norralix.app.model;

import java.util.List;

/**
 * 股票分组
 */
public class StockGroup {

	/**
	 * 代码
	 */
	private String code;
	/**
	 * 股票分组标题
	 */
	private String title;
	/**
	 * 股票分组的基础数据值
	 */
	private String value;
	/**
	 * 股票分组的股票列表
	 */
	private List<StockData> stocks;

	private String rate;

	private String amount;

	private String percent;

	public List<StockData> getStocks() {
		return stocks;
	}

	/**
	 * Keeps the caller's list reference, so later additions or removals by the caller appear
	 * through getStocks.
	 */
	public void setStocks(List<StockData> stocks) {
		this.stocks = stocks;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String string) {
		this.code = string;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String string) {
		this.title = string;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String string) {
		this.value = string;
	}

	/**
	 * Rate, amount and percent are kept as raw text, so any number formatting is left to the
	 * caller.
	 */
	public String getRate() {
		return rate;
	}

	public void setRate(String string) {
		this.rate = string;
	}

	public String getAmount() {
		return amount;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String string) {
		this.percent = string;
	}
}
