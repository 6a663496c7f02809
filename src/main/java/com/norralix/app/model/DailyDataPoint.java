/*
 * Holds one history point: an update time and seven data values, all kept as String exactly as
 * given, so callers must parse them before doing arithmetic. DataHistory collects these points in
 * its data list and prints them through this class's toString.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 历史数据点
 */
public class DailyDataPoint implements Serializable {


	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 7528848865574665250L;

	/**
	 * Default Java serialization matches fields by name, so renaming any of these snake_case
	 * fields makes previously serialized points restore that value as null.
	 */
	private String update_time;

	private String data_day_mixed;

	private String data_acc_ohave;

	private String data_day_ohave;

	private String data_day_sh001;

	private String data_acc_mixed;

	private String data_day_stock;

	private String data_acc_stock;

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	public String getUpdateTime() {
		return update_time;
	}

	public void setDataDayMixed(String data_day_mixed) {
		this.data_day_mixed = data_day_mixed;
	}

	public String getDataDayMixed() {
		return data_day_mixed;
	}

	public void setDataAccOhave(String data_acc_ohave) {
		this.data_acc_ohave = data_acc_ohave;
	}

	public String getDataAccOhave() {
		return data_acc_ohave;
	}

	public void setDataDayOhave(String data_day_ohave) {
		this.data_day_ohave = data_day_ohave;
	}

	public String getDataDayOhave() {
		return data_day_ohave;
	}

	public void setDataDaySh001(String data_day_sh001) {
		this.data_day_sh001 = data_day_sh001;
	}

	public String getDataDaySh001() {
		return data_day_sh001;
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


	/**
	 * Prints every field with its snake_case name inside single quotes; string concatenation turns
	 * an unset field into the text null, so a fresh object prints update_time='null' and likewise
	 * for the rest.
	 */
	@Override
	public String toString() {
		return "DataList{" +
				"update_time='" + update_time + '\'' +
				", data_day_mixed='" + data_day_mixed + '\'' +
				", data_acc_ohave='" + data_acc_ohave + '\'' +
				", data_day_ohave='" + data_day_ohave + '\'' +
				", data_day_sh001='" + data_day_sh001 + '\'' +
				", data_acc_mixed='" + data_acc_mixed + '\'' +
				", data_day_stock='" + data_day_stock + '\'' +
				", data_acc_stock='" + data_acc_stock + '\'' +
				'}';
	}
}
