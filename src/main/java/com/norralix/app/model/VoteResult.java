/*
 * Holds a vote response: an int status, an int vote, a message and a list of percent strings, with
 * toString printing all four.
 */
package com.norralix.app.model;

import java.io.Serializable;
import java.util.List;

public class VoteResult implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = 7062881493740729902L;

	/**
	 * 返回状态码
	 */
	private int status;

	/**
	 * 投票
	 */
	private int vote;

	/**
	 * 返回信息
	 */
	private String message;

	/**
	 * 百分比
	 */
	private List<String> percent;


	/**
	 * Example: a fresh object prints Vote{status=0, vote=0, message='null', percent=null}.
	 */
	@Override
	public String toString() {
		return "Vote{" +
				"status=" + status +
				", vote=" + vote +
				", message='" + message + '\'' +
				", percent=" + percent +
				'}';
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setVote(int vote) {
		this.vote = vote;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Keeps the given list itself, so later changes by the caller appear through getPercent.
	 */
	public void setPercent(List<String> percent) {
		this.percent = percent;
	}

	public int getStatus() {
		return status;
	}

	public int getVote() {
		return vote;
	}

	public String getMessage() {
		return message;
	}

	public List<String> getPercent() {
		return percent;
	}
}
