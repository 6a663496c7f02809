/*
 * Wraps a list of StockData; the package-private field is null until setStocks is called.
 */
package com.norralix.app.model;

import java.util.List;

/**
 * 股票数据列表
 */
public class StockDataList {

	/**
	 * 股票集合
	 */
	List<StockData> stocks;

	public List<StockData> getStocks() {
		return stocks;
	}

	public void setStocks(List<StockData> stocks) {
		this.stocks = stocks;
	}

}
