/*
 * Holds one favourite stock entry: its code, name, numeric code and type, plus a favourite id, a
 * favourite type, a group and a sort position. Every field is set through a setter with no checks.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 自选股票信息
 */
public class FavorStock implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 1378718634249529927L;

	/**
	 * Both favourite fields start at -1 rather than the int default of 0, so an entry read back
	 * before any setter call reports -1.
	 */
	private int      favorStockId  = -1;

	private int      favorStockType = -1;

	/**
	 * 股票编号
	 */
	private int    wd_code;

	/**
	 * 股票码
	 */
	private String code;
	
	/**
	 * 股票类型
	 */
	private int stockType;

	/**
	 * 股票名字
	 */
	private String name;

	public int getWdCode() {
		return wd_code;
	}

	public void setWdCode(int wd_code) {
		this.wd_code = wd_code;
	}

	public int getStockType() {
		return stockType;
	}

	public void setStockType(int stockType) {
		this.stockType = stockType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode (String code) {
		this.code = code;
	}

	public int getFavorStockId() {
		return favorStockId;
	}

	public void setFavorStockId(int favorStockId) {
		this.favorStockId = favorStockId;
	}

	public int getFavorStockType() {
		return favorStockType;
	}

	public void setFavorStockType(int favorStockType) {
		this.favorStockType = favorStockType;
	}

	/**
	 * 自选分组，-1 表示不在任何分组
	 */
	private int groupId;

	/**
	 * 自选排序位置，-1 表示未排序
	 */
	private int sortIndex;

	/**
	 * groupId and sortIndex have no initializer, so they hold 0 until these setters run.
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}
}
