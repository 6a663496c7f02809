/*
 * A ResponseStatus subclass whose data field holds a ResponseDTO. That object pairs an ArrayList
 * of Interact items with a separate totalNumber.
 */
package com.norralix.app.network.mode.response;

import java.util.ArrayList;

public class ResponseInteract extends ResponseStatus {
	private ResponseDTO data;
	
	/**
	 * Non-static inner class tied to an enclosing ResponseInteract instance.
	 */
	public class ResponseDTO {
		private ArrayList<Interact> listDTO;
		/**
		 * Stored apart from listDTO and never derived from its size, so the two values can differ.
		 */
		private int totalNumber;
		public ArrayList<Interact> getListDTO() {
			return listDTO;
		}
		public void setListDTO(ArrayList<Interact> listDTO) {
			this.listDTO = listDTO;
		}
		public int getTotalNumber() {
			return totalNumber;
		}
		public void setTotalNumber(int totalNumber) {
			this.totalNumber = totalNumber;
		}
	}

	public ResponseDTO getData() {
		return data;
	}
	public void setData(ResponseDTO data) {
		this.data = data;
	}

}
