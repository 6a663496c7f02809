/*
 * Holds a stock name and five flow values as strings, and also offers one lazily created shared
 * instance through getInstance. StockGroup, StockDataList and HourlyData keep lists of this type.
 */
package com.norralix.app.model;

import android.content.Context;

/**
 * 股票基础数据对象
 */
public class StockData {

	/**
	 * 股票名称
	 */
	private String  name;
	private String mainFlow;
	private String mainCapital;
	private String mainBuy;
	private String mainWeight;
	private String mainShare;
	/**
	 * 单例股票基础数据对象
	 */
	private static StockData instance = null;

	/**
	 * Synchronized so that two threads calling first at once still create only one object; every
	 * caller then shares it, so a setter called by one caller changes what all others read.
	 */
	public static synchronized StockData getInstance(Context context) {
		if (instance == null) {
			instance = new StockData();
		}
		return instance;
	}

	public String getName() {
		return name;
	}

	public void setName(String string) {
		this.name = string;
	}

	public String getMainFlow() {
		return mainFlow;
	}

	public void setMainFlow(String string) {
		this.mainFlow = string;
	}

	public String getMainCapital() {
		return mainCapital;
	}

	public void setMainCapital(String string) {
		this.mainCapital = string;
	}

	public String getMainBuy() {
		return mainBuy;
	}

	public void setMainBuy(String string) {
		this.mainBuy = string;
	}

	public String getMainWeight() {
		return mainWeight;
	}

	public void setMainWeight(String string) {
		this.mainWeight = string;
	}

	public String getMainShare() {
		return mainShare;
	}

	public void setMainShare(String mainShare) {
		this.mainShare = mainShare;
	}

	/**
	 * Example: an unset object prints StockData{name='null', mf='null', mc='null', mb='null',
	 * mw='null', ms='null'}.
	 */
	@Override
	public String toString() {
		return "StockData{" + "name='" + name + '\'' + ", mf='" + mainFlow + '\''
				+ ", mc='" + mainCapital + '\'' + ", mb='"
				+ mainBuy + '\'' + ", mw='" + mainWeight + '\'' + ", ms='"
				+ mainShare + '\'' + '}';
	}
}
