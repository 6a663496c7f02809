/*
 * Serializable bundle for a market view: an int status, a list of MarketStockRecord entries, the
 * latest DailyFlowData, a DataHistory, plus update time, descriptive text and message strings.
 */
package com.norralix.app.model;

import java.io.Serializable;
import java.util.List;

public class MarketOverview implements Serializable {
    private static final long serialVersionUID = 3044102836343374244L;
    /**
     * status is a plain int with no fixed set of values here; it reads 0 until set.
     */
    private int status;
    /**
     * The list and the two nested objects are kept by reference; writing this object with Java
     * serialization throws NotSerializableException if any of them is not Serializable.
     */
    private List<MarketStockRecord> data_index;
    private DailyFlowData data_latest;
    private String update_time;
    private String desc_text;
	private DataHistory data_hist;
	private String message;		        //提示信息
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}
	public void setUpdateTime(String updateTime) {
		this.update_time = updateTime;
	}
	public String getUpdateTime() {
		return update_time;
	}
	public void setDataLatest(DailyFlowData dataLatest) {
		this.data_latest = dataLatest;
	}
	public DailyFlowData getDataLatest() {
		return data_latest;
	}
	public void setDescText(String descText) {
		this.desc_text = descText;
	}
	public String getDescText() {
		return desc_text;
	}
	public void setDataIndex(List<MarketStockRecord> dataIndex) {
		this.data_index = dataIndex;
	}
	public List<MarketStockRecord> getDataIndex() {
		return data_index;
	}
	public void setDataHist(DataHistory dataHist) {
		this.data_hist = dataHist;
	}
	public DataHistory getDataHist() {
		return data_hist;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMessage() {
		return message;
	}
}
