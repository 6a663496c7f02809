/*
 * Payment-signing request body. The caller fills in the order number, client IP, terminal type and
 * item id, while the payment-service parameters start from fixed defaults that setters may
 * override for one instance.
 */
package com.norralix.app.network.mode.request;

/**
 * The static order-type ids are skipped by Gson, which writes only instance fields, so they never
 * appear in the body.
 */
public class RequestAliSign {

	/** 套餐充值id **/
	public final static String ORDER_TYPE_MONTHLY_PACKAGE = "41831711442694958517620098029286";
	/** 年度套餐id **/
	public final static String ORDER_TYPE_YEAR_PACKAGE = "85200651511561244000596073417414";
	/** wb币充值id **/
	public final static String ORDER_TYPE_PURCHASE_WB = "4";
	/** 追财神id **/
	public final static String ORDER_TYPE_WATCH_FAIRY = "58664721579534484620537457944752";

	private static final long serialVersionUID = 7332754109460914734L;
	// 我的订单的订单号
	private String internalNo;
	// 请求支付的IP地址
	private String ip;
	// 终端类型
	private int terminal;

	// partner ID
	private String alipy_partner = "YOUR_ALIPAY_PARTNER_ID";
	// 支付宝服务接口类型
	private String alipy_service = "alipay.trade.app.pay";
	// input_charset
	private String alipy_input_charset = "utf-8";
	// 支付类型
	private String alipy_payment_type = "1";
	// seller_id 收款邮箱
	private String alipy_seller_id = "seller@shop.example";
	// 具体商品id
	private String itemId;
	// 交易关闭时间
	private String alipy_app_it_b_pay = "30m";

	public String getInternalNo() {
		return internalNo;
	}

	public void setInternalNo(String internalNo) {
		this.internalNo = internalNo;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getTerminal() {
		return terminal;
	}

	public void setTerminal(int terminal) {
		this.terminal = terminal;
	}

	/**
	 * Gson writes each key exactly as its field name is spelled, so renaming an alipy_ field
	 * renames the key the server receives.
	 */
	public String getAlipy_partner() {
		return alipy_partner;
	}

	/**
	 * A setter changes only this object; a new instance starts from the defaults again.
	 */
	public void setAlipy_partner(String alipy_partner) {
		this.alipy_partner = alipy_partner;
	}

	public String getAlipy_service() {
		return alipy_service;
	}

	public void setAlipy_service(String alipy_service) {
		this.alipy_service = alipy_service;
	}

	public String getAlipy_input_charset() {
		return alipy_input_charset;
	}

	public void setAlipy_input_charset(String alipy_input_charset) {
		this.alipy_input_charset = alipy_input_charset;
	}

	public String getAlipy_payment_type() {
		return alipy_payment_type;
	}

	public void setAlipy_payment_type(String alipy_payment_type) {
		this.alipy_payment_type = alipy_payment_type;
	}

	public String getAlipy_seller_id() {
		return alipy_seller_id;
	}

	public void setAlipy_seller_id(String alipy_seller_id) {
		this.alipy_seller_id = alipy_seller_id;
	}

	/**
	 * The field is itemId while the accessors say wode_item_id. Gson uses the field, so the key
	 * sent is itemId.
	 */
	public String getWode_item_id() {
		return itemId;
	}

	public void setWode_item_id(String wode_item_id) {
		this.itemId = wode_item_id;
	}

	public String getAlipy_app_it_b_pay() {
		return alipy_app_it_b_pay;
	}

	public void setAlipy_app_it_b_pay(String alipy_app_it_b_pay) {
		this.alipy_app_it_b_pay = alipy_app_it_b_pay;
	}

}
