/*
 * Holds one day's flow summary: a title, an info string, an int flag and six data values kept as
 * String. Fields are written and read only through their setters and getters, with no checks, and
 * since toString is not overridden, printing an instance shows Object's class name and hash code
 * rather than these values.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 日流量信息
 */
public class DailyFlowData implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = -8608354852465160101L;

	/**
	 * Field names stay snake_case; default serialization matches fields by name, so renaming one
	 * drops its value from previously serialized objects.
	 */
	private String data_day_mixed;
	private String  data_acc_ohave;
	private String  data_day_ohave;
	/**
	 * 标题
	 */
	private String date_title;
	private String  data_day_stock;
	/**
	 * 日期标志
	 */
	private int    date_flag;
	private String  data_acc_mixed;
	/**
	 * 信息
	 */
	private String date_info;
	private String  data_acc_stock;

	public void setDataDayMixed(String data_day_mixed) {
		this.data_day_mixed = data_day_mixed;
	}

	public String getDataDayMixed() {
		return data_day_mixed;
	}

	public void setDateTitle(String date_title) {
		this.date_title = date_title;
	}

	public String getDateTitle() {
		return date_title;
	}

	public void setDateInfo(String date_info) {
		this.date_info = date_info;
	}

	public String getDateInfo() {
		return date_info;
	}

	public void setDataAccOhave(String data_acc_ohave) {
		this.data_acc_ohave = data_acc_ohave;
	}

	public String getDataAccOhave() {
		return data_acc_ohave;
	}

	/**
	 * As an int, the flag reads 0 until this setter is called, so an unset flag cannot be told
	 * apart from a flag of 0.
	 */
	public void setDateFlag(int date_flag) {
		this.date_flag = date_flag;
	}

	public int getDateFlag() {
		return date_flag;
	}

	public void setDataDayOhave(String data_day_ohave) {
		this.data_day_ohave = data_day_ohave;
	}

	public String getDataDayOhave() {
		return data_day_ohave;
	}

	public void setDataAccMixed(String data_acc_mixed) {
		this.data_acc_mixed = data_acc_mixed;
	}

	public String getDataAccMixed() {
		return data_acc_mixed;
	}

	public void setDataDayStock(String data_day_stock) {
		this.data_day_stock = data_day_stock;
	}

	public String getDataDayStock() {
		return data_day_stock;
	}

	public void setDataAccStock(String data_acc_stock) {
		this.data_acc_stock = data_acc_stock;
	}

	public String getDataAccStock() {
		return data_acc_stock;
	}

}
