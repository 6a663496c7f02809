/*
 * Groups a title, an info string and a list of DailyDataPoint records into one serializable
 * history; StockDetail holds it as its history field.
 */
package com.norralix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 历史数据点记录
 */
public class DataHistory implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 6951407251662370374L;

	/**
	 * 信息
	 */
	private String             date_info;
	/**
	 * 标题
	 */
	private String             date_title;
	/**
	 * 数据
	 */
	private List<DailyDataPoint> data_list;

	public void setDateInfo(String date_info) {
		this.date_info = date_info;
	}

	public String getDateInfo() {
		return date_info;
	}

	public void setDateTitle(String date_title) {
		this.date_title = date_title;
	}

	public String getDateTitle() {
		return date_title;
	}

	/**
	 * Keeps the given list reference, not a copy, so changes the caller makes to it later show
	 * through getDataList.
	 */
	public void setDataList(List<DailyDataPoint> data_list) {
		this.data_list = data_list;
	}

	public List<DailyDataPoint> getDataList() {
		return data_list;
	}



	/**
	 * Prints the list through List.toString, which calls each DailyDataPoint's own toString; a
	 * null list prints as data_list=null.
	 */
	@Override
	public String toString() {
		return "DataHist{" +
				"date_info='" + date_info + '\'' +
				", date_title='" + date_title + '\'' +
				", data_list=" + data_list +
				'}';
	}
}
