/*
 * Extends ResponseStatus with a data object holding a list of Comment entries and a total count.
 */
package com.norralix.app.network.mode.response;

import java.util.ArrayList;

/**
 * 显示评论列表返回对象
 */
public class ResponseCommentList extends ResponseStatus {
	private ResponseComment data;

    public ResponseComment getData() {
        return data;
    }

    public void setData(ResponseComment data) {
        this.data = data;
    }

    public class ResponseComment {
        private int totalNumber;//总数
        private ArrayList<Comment> listDTO;//我与我相关的消息list

        /**
         * totalNumber is stored on its own and is not computed from listDTO, so the two can
         * differ.
         */
        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        /**
         * Returns null if setListDTO was never called.
         */
        public ArrayList<Comment> getListDTO() {
            return listDTO;
        }

        public void setListDTO(ArrayList<Comment> listDTO) {
            this.listDTO = listDTO;
        }
    }
}
