/*
 * Wraps one MessageConfigResult under item. Unlike several sibling responses, it is not
 * Serializable.
 */
package com.norralix.app.network.mode.response;

// 查询消息设置通知返回
public class ResponseMessageConfig {
	private MessageConfigResult item;

	public MessageConfigResult getItem() {
		return item;
	}

	public void setItem(MessageConfigResult item) {
		this.item = item;
	}

}
