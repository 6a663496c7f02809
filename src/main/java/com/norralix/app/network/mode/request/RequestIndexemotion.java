/*
 * Serializable body carrying only indexId, which Gson leaves out while it is null.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestIndexemotion implements Serializable {

	private String indexId;

	public String getIndexId() {
		return indexId;
	}

	public void setIndexId(String indexId) {
		this.indexId = indexId;
	}

}
