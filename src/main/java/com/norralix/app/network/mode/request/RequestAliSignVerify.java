/*
 * Carries one verification string; the accessors say alipay_verify, but Gson sends it under the
 * field's own name.
 */
package com.norralix.app.network.mode.request;

public class RequestAliSignVerify {

	//支付宝验签字段
	private String alipy_app_synnotify;
	
	public String getAlipay_verify() {
		return alipy_app_synnotify;
	}
	public void setAlipay_verify(String alipy_app_synnotify) {
		this.alipy_app_synnotify = alipy_app_synnotify;
	}
	
}
