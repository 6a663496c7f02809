/*
 * Serializable snapshot of one stock's current trading figures, namely low, high, open, trade,
 * settle, change, percent, amplitude, amount, volume, turnover ratio and data_pb, together with an
 * int status, an int wd_code, a message, and the stock's name and id. The market figures are all
 * Strings and pass through the accessors untouched, so callers parse them and handle null or
 * non-numeric text. toString is the only method that reads more than one field.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class RealtimeDetail implements Serializable {
    private static final long serialVersionUID = -1738776204611708198L;
	private String data_low;		    //当前最低价
	private String data_change;		    //当前涨跌幅
	private String data_high;		    //当前最高价
	private String data_amount;		    //当前成交额
	private String data_toratio;	    //当前换手率
	private String data_open;		    //当前开盘价
	private String update_time;	        //更新时间
	private String data_amplitude;	    //当前振幅
	private String data_percent;	    //当前涨跌百分比
	private String data_settle;		    //当前结算价
    /**
     * data_pb carries no description; its accessors sit after all the others, and toString prints
     * it last.
     */
    private String data_pb;
	private String data_trade;		    //当前交易价格
    /**
     * status reads 0 until set; no set of valid values is defined here.
     */
    private int status;
	private String data_volume;		    //当前成交量
	private String stock_name;		    //股票名称
	private String message;		        //提示信息
	/**
	 * An int here, unlike the String data_wd in QuoteItem.
	 */
	private int wd_code;		        //当前提示代码
	/**
	 * stock_id is a String, so ids keep any leading zeros and must be compared with equals.
	 */
	private String stock_id;		    //股票的ID
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}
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
	public void setDataAmplitude(String dataAmplitude) {
		this.data_amplitude = dataAmplitude;
	}
	public String getDataAmplitude() {
		return data_amplitude;
	}
	public void setDataTrade(String dataTrade) {
		this.data_trade = dataTrade;
	}
	public String getDataTrade() {
		return data_trade;
	}
	public void setDataOpen(String dataOpen) {
		this.data_open = dataOpen;
	}
	public String getDataOpen() {
		return data_open;
	}
	public void setWdCode(int wdCode) {
		this.wd_code = wdCode;
	}
	public int getWdCode() {
		return wd_code;
	}
	public void setStockId(String stockId) {
		this.stock_id = stockId;
	}
	public String getStockId() {
		return stock_id;
	}
	public void setDataAmount(String dataAmount) {
		this.data_amount = dataAmount;
	}
	public String getDataAmount() {
		return data_amount;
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
	public void setDataToratio(String dataToratio) {
		this.data_toratio = dataToratio;
	}
	public String getDataToratio() {
		return data_toratio;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMessage() {
		return message;
	}
	public void setStockName(String stockName) {
		this.stock_name = stockName;
	}
	public String getStockName() {
		return stock_name;
	}
	public void setDataVolume(String dataVolume) {
		this.data_volume = dataVolume;
	}
	public String getDataVolume() {
		return data_volume;
	}

    public String getDataPb() {
        return data_pb;
    }

    public void setDataPb(String data_pb) {
        this.data_pb = data_pb;
    }

    @Override
	public String toString() {
		// Labelled DetailDataReal and ordered differently from the declarations, with status first
		// and data_pb last; strings are quoted and ints bare, so status 1 and a null stock_name
		// print as status=1 and stock_name='null'. A new field shows up here only if it is added
		// by hand.
		return "DetailDataReal{" +
				"status=" + status +
				", update_time='" + update_time + '\'' +
				", data_low='" + data_low + '\'' +
				", data_change='" + data_change + '\'' +
				", data_high='" + data_high + '\'' +
				", data_amplitude='" + data_amplitude + '\'' +
				", data_trade='" + data_trade + '\'' +
				", data_open='" + data_open + '\'' +
				", wd_code=" + wd_code +
				", stock_id='" + stock_id + '\'' +
				", data_amount='" + data_amount + '\'' +
				", data_percent='" + data_percent + '\'' +
				", data_settle='" + data_settle + '\'' +
				", data_toratio='" + data_toratio + '\'' +
				", message='" + message + '\'' +
				", stock_name='" + stock_name + '\'' +
				", data_volume='" + data_volume + '\'' +
                ", data_pb='" + data_pb + '\'' +
                '}';
	}
}
