/*
 * Same shape as ResponseFeedBack, but the list holds FeedBackComment entries: extends
 * ResponseStatus with a list and a total count.
 */
package com.norralix.app.network.mode.response;

import java.util.ArrayList;

/**
 * 显示FeedBackComment列表返回对象
 */
public class ResponseFeedBackComment extends ResponseStatus {
	private FeedComment data;

    public FeedComment getData() {
        return data;
    }

    public void setData(FeedComment data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each FeedComment needs an enclosing ResponseFeedBackComment to be
     * created.
     */
    public class FeedComment{
        private ArrayList<FeedBackComment> listDTO;//评论list
        private int totalNumber;//总数

        public ArrayList<FeedBackComment> getListDTO() {
            return listDTO;
        }

        public void setListDTO(ArrayList<FeedBackComment> listDTO) {
            this.listDTO = listDTO;
        }

        /**
         * Not computed from listDTO; the two are set separately.
         */
        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }
    }
}
