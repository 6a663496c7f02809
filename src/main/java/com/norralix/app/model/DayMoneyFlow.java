/*
 * Holds one time-stamped set of five double values, each read and written through a named getter
 * and setter pair, such as mf through getMainFlow and setMainFlow.
 */
package com.norralix.app.model;

import java.io.Serializable;

public class DayMoneyFlow implements Serializable {

	/**
	 * 序列化表示
	 */
	private static final long serialVersionUID = -4813646047615522779L;

	/**
	 * Primitive doubles start at 0.0, so a value never set reads the same as a real zero.
	 */
	private double mf;
	private double mc;
	private double mb;
	private double mw;
	/**
	 * 时间
	 */
	private String tm;
	private double ms;

	public double getMainFlow() {
		return mf;
	}

	public void setMainFlow(double string) {
		this.mf = string;
	}

	public double getMainCapital() {
		return mc;
	}

	public void setMainCapital(double string) {
		this.mc = string;
	}

	public double getMainBuy() {
		return mb;
	}

	public void setMainBuy(double string) {
		this.mb = string;
	}

	public double getMainWeight() {
		return mw;
	}

	public void setMainWeight(double string) {
		this.mw = string;
	}

	public String getTime() {
		return tm;
	}

	public void setTime(String string) {
		this.tm = string;
	}

	public double getMainShare() {
		return ms;
	}

	public void setMainShare(double string) {
		this.ms = string;
	}

	/**
	 * Example: a fresh object prints Day{mf=0.0, mc=0.0, mb=0.0, mw=0.0, tm='null', ms=0.0}.
	 */
	@Override
	public String toString() {
		return "Day{" + "mf=" + mf + ", mc=" + mc + ", mb="
				+ mb + ", mw=" + mw + ", tm='" + tm
				+ '\'' + ", ms=" + ms + '}';
	}
}
