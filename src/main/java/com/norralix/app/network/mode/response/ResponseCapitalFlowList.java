/*
 * Serializable response model for a capital-flow list. The top-level object holds one item, the
 * item holds an update time string and a list of BoardListCash rows, and each row carries a
 * stock's name, code, numeric figures and favourite flags. Both nested types are declared
 * non-static, so every row or item instance is tied to an enclosing ResponseCapitalFlowList
 * object.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseCapitalFlowList implements Serializable{

	/**
	 * Null until setItem is called, and getItem returns it as stored, so readers must check it
	 * before reaching the update time or the rows.
	 */
	private ResponseCapitalFlowListItem item;

    public ResponseCapitalFlowListItem getItem() {
        return item;
    }

    public void setItem(ResponseCapitalFlowListItem item) {
        this.item = item;
    }

    /**
     * One row of the list. The favourite state is read through isFavor() and written through
     * setFavor(boolean), not through a getIsFavor/setIsFavor pair.
     */
    public  class BoardListCash implements Serializable {

        private String stock_name;
        private int favorType;
        private boolean isFavor;
        private float data_percent;
        private int wd_code;
        private float pureflows;
        private String stock_code;
        private int id;

        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public int getFavorType() {
            return favorType;
        }

        public void setFavorType(int favorType) {
            this.favorType = favorType;
        }

        public boolean isFavor() {
            return isFavor;
        }

        public void setFavor(boolean favor) {
            isFavor = favor;
        }

        public float getData_percent() {
            return data_percent;
        }

        public void setData_percent(float data_percent) {
            this.data_percent = data_percent;
        }

        public int getWd_code() {
            return wd_code;
        }

        public void setWd_code(int wd_code) {
            this.wd_code = wd_code;
        }

        public float getPureflows() {
            return pureflows;
        }

        public void setPureflows(float pureflows) {
            this.pureflows = pureflows;
        }

        public String getStock_code() {
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }


    public  class ResponseCapitalFlowListItem implements Serializable {

        private String update_time;
        /**
         * The getter hands back the same list reference that was set, with no copy, so changes
         * made through it are seen by every holder of this item.
         */
        private List<BoardListCash> board_list_cash;

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public List<BoardListCash> getBoard_list_cash() {
            return board_list_cash;
        }

        public void setBoard_list_cash(List<BoardListCash> board_list_cash) {
            this.board_list_cash = board_list_cash;
        }
    }



}
