/*
 * Extends ResponseStatus with a data object carrying a list of FeedBack entries and a total count.
 */
package com.norralix.app.network.mode.response;

import java.util.ArrayList;

/**
 * 显示FeedBack列表返回对象
 */
public class ResponseFeedBack extends ResponseStatus {
	private FeedBackData data;

    public FeedBackData getData() {
        return data;
    }

    public void setData(FeedBackData data) {
        this.data = data;
    }


    /**
     * Non-static inner class bound to an enclosing ResponseFeedBack.
     */
    public class FeedBackData {
        private ArrayList<FeedBack> listDTO;//评论list
        private int totalNumber;//总数

        public ArrayList<FeedBack> getListDTO() {
            return listDTO;
        }

        public void setListDTO(ArrayList<FeedBack> listDTO) {
            this.listDTO = listDTO;
        }

        /**
         * Set independently of listDTO, so it is not derived from the list's size.
         */
        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }
    }
}
