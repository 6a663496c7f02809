/*
 * Describes one order as a serializable set of strings: an id, submit and update times, a title, a
 * description, a status and a total amount. Nothing is parsed or checked, so times and amount stay
 * in whatever format the caller supplied.
 */
package com.norralix.app.model;

import java.io.Serializable;

/**
 * 订单消息描述
 */
public class OrderInfo implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 4137042691868545733L;

	/**
	 * 订单的唯一ID
	 */
	private String id;
	/**
	 * 提交时间
	 */
	private String submit_time;
	/**
	 * 更新时间
	 */
	private String update_time;
	/**
	 * 标题
	 */
	private String orde_title;
	/**
	 * 描述
	 */
	private String order_description;
	/**
	 * 状态
	 */
	private String status_info;
	/**
	 * 订单总额
	 */
	private String order_amount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubmitTime() {
		return submit_time;
	}

	public void setSubmitTime(String submitTime) {
		this.submit_time = submitTime;
	}

	public String getUpdateTime() {
		return update_time;
	}

	public void setUpdateTime(String updateTime) {
		this.update_time = updateTime;
	}

	/**
	 * Accessors for the title keep the field's spelling orde_title, so callers must use
	 * getOrdeTitle and setOrdeTitle.
	 */
	public String getOrdeTitle() {
		return orde_title;
	}

	public void setOrdeTitle(String orderTitle) {
		this.orde_title = orderTitle;
	}

	public String getOrderDescription() {
		return order_description;
	}

	public void setOrderDescription(String orderDescription) {
		this.order_description = orderDescription;
	}

	public String getStatusInfo() {
		return status_info;
	}

	public void setStatusInfo(String statusInfo) {
		this.status_info = statusInfo;
	}

	public String getOrderAmount() {
		return order_amount;
	}

	/**
	 * The amount stays a String; arithmetic needs parsing, and a null or non-numeric value reaches
	 * the caller unchanged.
	 */
	public void setOrderAmount(String orderAmount) {
		this.order_amount = orderAmount;
	}

}
