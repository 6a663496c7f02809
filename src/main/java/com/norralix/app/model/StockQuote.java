/*
 * Carries one stock quote response: a status, a message, ids and names, plus price and trading
 * values. Four prices are float, the settle value is double and the remaining values are String,
 * so callers read each through a getter of that field's own type.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 股票报价
 */
public class StockQuote implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 4939071948274696836L;

	/**
	 * 返回状态码
	 */
	private int    status;
	/**
	 * 股票id
	 */
	private String stock_id;

	/**
	 * 股票编号
	 */
	private int wd_code;

	/**
	 * 股票名称
	 */
	private String stock_name;

	/**
	 * 振幅
	 */
	private String data_amplitude;

	/**
	 * 涨跌幅
	 */
	private String data_percent;

	/**
	 * 结算价
	 */
	private double data_settle;

	/**
	 * 成交量
	 */
	private String data_volume;

	/**
	 * 换手
	 */
	private String data_toratio;

	/**
	 * 更新时间
	 */
	private String update_time;

	/**
	 * 最低价格
	 */
	private float  data_low;
	/**
	 * 涨跌
	 */
	private String data_change;
	/**
	 * 最高价格
	 */
	private float  data_high;
	/**
	 * 成交额
	 */
	private String data_amount;
	/**
	 * 当前交易价格
	 */
	private float  data_trade;
	/**
	 * 开盘价格
	 */
	private float  data_open;

	/**
	 * 消息
	 */
	private String message;

	/**
	 * status is an int that reads 0 until set; message is a String that stays null until set.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStockId() {
		return stock_id;
	}

	public void setStockId(String stockId) {
		this.stock_id = stockId;
	}

	/**
	 * Float fields start at 0.0f, so a price the response never set reads as zero rather than as
	 * missing.
	 */
	public float getDataLow() {
		return data_low;
	}

	public void setDataLow(float dataLow) {
		this.data_low = dataLow;
	}

	public String getDataChange() {
		return data_change;
	}

	public void setDataChange(String dataChange) {
		this.data_change = dataChange;
	}

	public float getDataHigh() {
		return data_high;
	}

	public void setDataHigh(float dataHigh) {
		this.data_high = dataHigh;
	}

	/**
	 * Volume, amount, turnover, amplitude, change and percent are all text, so they need parsing
	 * before any arithmetic, and a null string passes through unchanged.
	 */
	public String getDataAmount() {
		return data_amount;
	}

	public void setDataAmount(String dataAmount) {
		this.data_amount = dataAmount;
	}

	public float getDataTrade() {
		return data_trade;
	}

	public void setDataTrade(float dataTrade) {
		this.data_trade = dataTrade;
	}

	public float getDataOpen() {
		return data_open;
	}

	public void setDataOpen(float dataOpen) {
		this.data_open = dataOpen;
	}

	public int getWdCode() {
		return wd_code;
	}

	/**
	 * wd_code is an int starting at 0, separate from the String stock_id.
	 */
	public void setWdCode(int wd_code) {
		this.wd_code = wd_code;
	}

	public String getStockName() {
		return stock_name;
	}

	public void setStockName(String stock_name) {
		this.stock_name = stock_name;
	}

	public String getUpdateTime() {
		return update_time;
	}

	public void setUpdateTime(String updateTime) {
		this.update_time = updateTime;
	}

	public String getDataAmplitude() {
		return data_amplitude;
	}

	public void setDataAmplitude(String dataAmplitude) {
		this.data_amplitude = dataAmplitude;
	}

	public String getDataPercent() {
		return data_percent;
	}

	public void setDataPercent(String dataPercent) {
		this.data_percent = dataPercent;
	}

	/**
	 * Settle is the only double here; widening the float prices to double for comparison with it
	 * can show small differences, since float keeps only about seven significant digits.
	 */
	public double getDataSettle() {
		return data_settle;
	}

	public void setDataSettle(double dataSettle) {
		this.data_settle = dataSettle;
	}

	public String getDataToratio() {
		return data_toratio;
	}

	public void setDataToratio(String dataToratio) {
		this.data_toratio = dataToratio;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDataVolume() {
		return data_volume;
	}

	public void setDataVolume(String dataVolume) {
		this.data_volume = dataVolume;
	}
}
