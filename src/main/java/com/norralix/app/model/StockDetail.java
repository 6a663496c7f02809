/*
 * Gathers one stock's detail response into a single serializable object: status, id, name, pinyin,
 * update time, type, text and message fields, plus nested realtime, history, latest-hour,
 * indicator and accumulated, hourly and daily data objects. The nested DataHistory and HourlyData
 * hold lists of DailyDataPoint and StockData rows. All fields are plain values with setters and
 * getters and no checks, so any nested object may be null.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 实时走势最新数据
 */
public class StockDetail implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = -1572544445519137084L;

	/**
	 * 响应状态
	 */
	private int     status;
	/**
	 * 股票id
	 */
	private String stock_id;
	/**
	 * 实时数据
	 */
	private RealtimeDetail data_real;
	
	/**
	 *  数据类型
	 */
	private int data_type;
	/**
	 * 拼音
	 */
	private  String pinyin_code;
	
	/**
	 * 更新时间
	 */
	private  String     update_time;
	
	/**
	 * 描述信息
	 */
	private String     desc_text;
	/**
	 * 历史记录
	 */
	private DataHistory data_hist;
	/**
	 * 分时数据
	 */
	private HourlyData  data_latest_hour;
	
	/**
	 * 返回信息
	 */
	private String message;
	
	/**
	 * 股票名称
	 */
	private String stock_name;

	/**
	 * 数据指标
	 */
	private IndicateDetail data_indicate;

	/**
	 * 当日累计值
	 */
	private DayData data_accum_today;

	/**
	 * 小时数据
	 */
	private DayData data_hours;

	/**
	 * 每日数据
	 */
	private DayData data_days;

	/**
	 * status and data_type are primitive ints, so they read 0 until set, and a missing value
	 * cannot be told apart from 0.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * stock_id and stock_name are separate strings; neither is derived from the other here.
	 */
	public String getStockId() {
		return stock_id;
	}

	public void setStockId(String stockId) {
		this.stock_id = stockId;
	}

	public RealtimeDetail getDataReal() {
		return data_real;
	}

	public void setDataReal(RealtimeDetail dataReal) {
		this.data_real = dataReal;
	}

	public int getDataType() {
		return data_type;
	}

	public void setDataType(int dataType) {
		this.data_type = dataType;
	}

	public String getPinyinCode() {
		return pinyin_code;
	}

	public void setPinyinCode(String pinyinCode) {
		this.pinyin_code = pinyinCode;
	}

	public String getUpdateTime() {
		return update_time;
	}

	public void setUpdateTime(String updateTime) {
		this.update_time = updateTime;
	}

	public String getDescText() {
		return desc_text;
	}

	public void setDescText(String descText) {
		this.desc_text = descText;
	}

	public DataHistory getDataHist() {
		return data_hist;
	}

	/**
	 * Stores the given history object by reference; edits to it after this call show through
	 * getDataHist.
	 */
	public void setDataHist(DataHistory dataHist) {
		this.data_hist = dataHist;
	}

	public HourlyData getDataLatestHour() {
		return data_latest_hour;
	}

	public void setDataLatestHour(HourlyData dataLatestHour) {
		this.data_latest_hour = dataLatestHour;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStockName() {
		return stock_name;
	}

	public void setStockName(String stockName) {
		this.stock_name = stockName;
	}

	public IndicateDetail getDataIndicate() {
		return data_indicate;
	}

	/**
	 * Parameter names here match the snake_case fields, so this. is what tells the field from the
	 * parameter.
	 */
	public void setDataIndicate(IndicateDetail data_indicate) {
		this.data_indicate = data_indicate;
	}

	public DayData getDataAccumToday() {
		return data_accum_today;
	}

	public void setDataAccumToday(DayData data_accum_today) {
		this.data_accum_today = data_accum_today;
	}

	public DayData getDataHours() {
		return data_hours;
	}

	public void setDataHours(DayData data_hours) {
		this.data_hours = data_hours;
	}

	public DayData getDataDays() {
		return data_days;
	}

	public void setDataDays(DayData data_days) {
		this.data_days = data_days;
	}

	/**
	 * Builds one string by calling toString on every nested object, so printing a full response
	 * walks DataHistory into each DailyDataPoint and HourlyData into each StockData; a null nested
	 * object prints as null.
	 */
	@Override
	public String toString() {
		return "ResponseStockDetail{" +
				"status=" + status +
				", stock_id='" + stock_id + '\'' +
				", data_real=" + data_real +
				", data_type=" + data_type +
				", pinyin_code='" + pinyin_code + '\'' +
				", update_time='" + update_time + '\'' +
				", desc_text='" + desc_text + '\'' +
				", data_hist=" + data_hist +
				", data_latest_hour=" + data_latest_hour +
				", message='" + message + '\'' +
				", stock_name='" + stock_name + '\'' +
				", data_indicate=" + data_indicate +
				", data_accum_today=" + data_accum_today +
				", data_hours=" + data_hours +
				", data_days=" + data_days +
				'}';
	}
}
