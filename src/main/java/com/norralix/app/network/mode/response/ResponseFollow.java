/*
 * Extends ResponseStatus with an Attention object holding a list of User entries and a total
 * count.
 */
package com.norralix.app.network.mode.response;

import java.util.ArrayList;

/**
 * Follow列表消息体 关注和粉丝使用
 */
public class ResponseFollow extends ResponseStatus {

    //attention     map
    private Attention data;

    public Attention getData() {
        return data;
    }

    public void setData(Attention data) {
        this.data = data;
    }

    /**
     * Non-static inner class bound to an enclosing ResponseFollow instance.
     */
    public class Attention {

        private ArrayList<User> listDTO;
        private int totalNumber;

        public ArrayList<User> getListDTO() {
            return listDTO;
        }

        public void setListDTO(ArrayList<User> listDTO) {
            this.listDTO = listDTO;
        }

        /**
         * Returns the stored count, which is not derived from the size of listDTO.
         */
        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }
    }
}
