/*
 * Carries one code entry, an int type with a name and a description, as a mutable bean that is not
 * Serializable; type reads 0 until setType is called.
 */
package com.norralix.app.model;

/**
 * Code 信息
 */
public class CodeInfo {

	/**
	 * 类型
	 */
	private int type;
	/**
	 * code 编码
	 */
	private String name;
	/**
	 * code 描述
	 */
	private String description;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
