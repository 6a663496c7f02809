/*
 * Serializable response with an item carrying a status, a message and a Dapanemotion of five
 * string values plus an update time.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseDapanemotion implements Serializable{
	private DapanemotionItem item;

	public DapanemotionItem getItem() {
		return item;
	}

	public void setItem(DapanemotionItem item) {
		this.item = item;
	}

	/**
	 * DapanemotionItem and Dapanemotion are non-static inner classes, so each keeps a reference to
	 * an outer ResponseDapanemotion, and Java serialization writes that outer object too.
	 */
	public class DapanemotionItem implements Serializable {
		private int status;
		private String message;//null
		private Dapanemotion emotions;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public Dapanemotion getEmotions() {
			return emotions;
		}

		public void setEmotions(Dapanemotion emotions) {
			this.emotions = emotions;
		}
	}

	public class Dapanemotion implements Serializable {

		private String zuoduo;
		private String kankong;
		private String bianpan;
		private String guanwang;
		private String taolao;
		private String update_time;


		public String getZuoduo() {
			return zuoduo;
		}

		public void setZuoduo(String zuoduo) {
			this.zuoduo = zuoduo;
		}

		public String getKankong() {
			return kankong;
		}

		public void setKankong(String kankong) {
			this.kankong = kankong;
		}

		public String getBianpan() {
			return bianpan;
		}

		public void setBianpan(String bianpan) {
			this.bianpan = bianpan;
		}

		public String getGuanwang() {
			return guanwang;
		}

		public void setGuanwang(String guanwang) {
			this.guanwang = guanwang;
		}

		public String getTaolao() {
			return taolao;
		}

		public void setTaolao(String taolao) {
			this.taolao = taolao;
		}

		/**
		 * Returns "" for null; otherwise replaceAll swaps every "/" for "-" (a slash has no regex
		 * meaning, so it matches literally). For example, "3/4/5" gives "3-4-5".
		 */
		public String getUpdate_time() {
			return update_time==null?"":update_time.replaceAll("/","-");
		}

		/**
		 * Stores the value as given, slashes included; only getUpdate_time converts it.
		 */
		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}
	}

}
