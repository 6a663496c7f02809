/*
 * A Serializable ResponseStatus subclass that carries a LinkedList of Indexbroadcast snapshots.
 * Each snapshot holds five int counts, named up, upstop, hold, down and downstop, plus an
 * update_time string. The class has only accessors and no logic.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.LinkedList;

//市场情绪播报返回的数据
public class ResponseIndexbroadcastinfo extends ResponseStatus implements Serializable{
	/**
	 * Declared as LinkedList rather than List, so setData accepts only a LinkedList instance.
	 */
	private LinkedList<Indexbroadcast> data;
	
	public LinkedList<Indexbroadcast> getData() {
		return data;
	}
	public void setData(LinkedList<Indexbroadcast> data) {
		this.data = data;
	}
	/**
	 * Non-static inner class, so constructing one in Java code requires an enclosing
	 * ResponseIndexbroadcastinfo.
	 */
	public class Indexbroadcast{
	/**
	 * All five counts are primitive ints and read 0 when absent.
	 */
	private int up;
	private int upstop;
	private int hold;
	private int down;
	private int downstop;
	private String update_time;
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public int getUpstop() {
		return upstop;
	}
	public void setUpstop(int upstop) {
		this.upstop = upstop;
	}
	public int getUp() {
		return up;
	}
	public void setUp(int up) {
		this.up = up;
	}
	public int getHold() {
		return hold;
	}
	public void setHold(int hold) {
		this.hold = hold;
	}
	public int getDown() {
		return down;
	}
	public void setDown(int down) {
		this.down = down;
	}
	public int getDownstop() {
		return downstop;
	}
	public void setDownstop(int downstop) {
		this.downstop = downstop;
	}
	
	}
	
	
	
	
}
