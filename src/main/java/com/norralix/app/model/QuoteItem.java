/*
 * Serializable row of quote figures, used as the element type of DayQuoteData's list. Every price,
 * ratio, volume and percentage is held as a String, so no parsing, rounding or validation happens
 * here; callers that compare or sum values must parse them and handle null, empty or non-numeric
 * text themselves. Each accessor touches one field only. With no toString override, logging an
 * instance prints just the class name and hash code.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class QuoteItem implements Serializable {
    private static final long serialVersionUID = 2793409978367841965L;
	/**
	 * Every price here is text: compared as strings, 9.5 sorts after 10.2 because the character 9
	 * is greater than 1, so parse to a number before ordering.
	 */
	private String data_low;	                //最低价
	private String data_change;		            //涨跌幅
	private String data_high;		            //最高价
	private String data_amount;	                //成交额
	private String data_toratio;	            //换手率
	private String data_open;		            //开盘价
	private String data_close;		            //收盘价
	/**
	 * The three data_rtimes_* values are independent strings; nothing here checks that they add up
	 * to any total.
	 */
	private String data_rtimes_mixed;	        //散户热点占比
	private String update_time;		            //更新时间
	/**
	 * A String here, while IndicateDetail and RealtimeDetail hold wd_code as an int; convert one
	 * side before comparing the two.
	 */
	private String data_wd;			            //风险状态代码
	private String data_amplitude;	            //振幅
	private String data_percent;	            //涨跌百分比
	private String data_settle;		            //结算价
	private String data_rtimes_ohave;	        //资金趋势占比
	private String data_rtimes_stock;	        //议价资金占比
	private String data_kwd;		            //高频关键词
	private String data_volume;		            //成交量
	/**
	 * data_area has no description and, like every field, is stored exactly as given.
	 */
	private String data_area;
	public void setUpdateTime(String updateTime) {
		this.update_time = updateTime;
	}
	public String getUpdateTime() {
		return update_time;
	}
	public void setDataLow(String dataLow) {
		this.data_low = dataLow;
	}
	public String getDataLow() {
		return data_low;
	}
	public void setDataChange(String dataChange) {
		this.data_change = dataChange;
	}
	public String getDataChange() {
		return data_change;
	}
	public void setDataHigh(String dataHigh) {
		this.data_high = dataHigh;
	}
	public String getDataHigh() {
		return data_high;
	}
	public void setDataAmount(String dataAmount) {
		this.data_amount = dataAmount;
	}
	public String getDataAmount() {
		return data_amount;
	}
	public void setDataToratio(String dataToratio) {
		this.data_toratio = dataToratio;
	}
	public String getDataToratio() {
		return data_toratio;
	}
	public void setDataOpen(String dataOpen) {
		this.data_open = dataOpen;
	}
	public String getDataOpen() {
		return data_open;
	}
	public void setDataClose(String dataClose) {
		this.data_close = dataClose;
	}
	public String getDataClose() {
		return data_close;
	}
	public void setDataRtimesMixed(String dataRtimesMixed) {
		this.data_rtimes_mixed = dataRtimesMixed;
	}
	public String getDataRtimesMixed() {
		return data_rtimes_mixed;
	}
	public void setDataWd(String dataWd) {
		this.data_wd = dataWd;
	}
	public String getDataWd() {
		return data_wd;
	}
	public void setDataAmplitude(String dataAmplitude) {
		this.data_amplitude = dataAmplitude;
	}
	public String getDataAmplitude() {
		return data_amplitude;
	}
	public void setDataPercent(String dataPercent) {
		this.data_percent = dataPercent;
	}
	public String getDataPercent() {
		return data_percent;
	}
	public void setDataSettle(String dataSettle) {
		this.data_settle = dataSettle;
	}
	public String getDataSettle() {
		return data_settle;
	}
	public void setDataRtimesOhave(String dataRtimesOhave) {
		this.data_rtimes_ohave = dataRtimesOhave;
	}
	public String getDataRtimesOhave() {
		return data_rtimes_ohave;
	}
	public void setDataRtimesStock(String dataRtimesStock) {
		this.data_rtimes_stock = dataRtimesStock;
	}
	public String getDataRtimesStock() {
		return data_rtimes_stock;
	}
	public void setDataKwd(String dataKwd) {
		this.data_kwd = dataKwd;
	}
	public String getDataKwd() {
		return data_kwd;
	}
	public void setDataVolume(String dataVolume) {
		this.data_volume = dataVolume;
	}
	public String getDataVolume() {
		return data_volume;
	}
	public void setDataArea(String dataArea) {
		this.data_area = dataArea;
	}
	public String getDataArea() {
		return data_area;
	}
}
