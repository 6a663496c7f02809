/*
 * Pairs a title and an info string with a list of StockData rows in one serializable object;
 * StockDetail keeps it as its latest-hour data.
 */
package com.norralix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 小时数据
 */
public class HourlyData implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 1406326406661553193L;
	/**
	 * 信息
	 */
	private String             date_info;
	/**
	 * 标题
	 */
	private String             date_title;
	/**
	 * list 数据
	 */
	private List<StockData> data_list;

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
	 * Stores the caller's list reference, so later changes to that list appear through
	 * getDataList.
	 */
	public void setDataList(List<StockData> data_list) {
		this.data_list = data_list;
	}

	public List<StockData> getDataList() {
		return data_list;
	}



	/**
	 * Each list entry prints through StockData.toString, giving text such as
	 * StockData{name='null', mf='null', ...} for an unset row.
	 */
	@Override
	public String toString() {
		return "DataLatestHour{" +
				"date_info='" + date_info + '\'' +
				", date_title='" + date_title + '\'' +
				", data_list=" + data_list +
				'}';
	}
}
