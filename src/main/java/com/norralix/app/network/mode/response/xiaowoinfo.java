/*
 * Response model that adds a data payload of type Item to the fields inherited from
 * ResponseStatus. Item holds an update_time string and a list of InfoBean entries, each describing
 * one stock with name, code, close and percent values, an id, a wd_code, a favorType and an
 * isFavor flag.
 */
package com.norralix.app.network.mode.response;

import java.util.List;

public class xiaowoinfo extends ResponseStatus {

    /**
     * Reached through getItem and setItem rather than accessors named after the field.
     */
    private Item data;

    public Item getItem() {
        return data;
    }

    public void setItem(Item data) {
        this.data = data;
    }

    public static class InfoBean {

        private int id;
        private String stock_name;
        private String data_close;
        private String data_percent;
        private int wd_code;
        private String stock_code;
        private int favorType;
        /**
         * Its accessors are isFavor and setFavor, so bean-style tools see this as a property named
         * favor.
         */
        private boolean isFavor;

        public boolean isFavor() {
            return isFavor;
        }

        public void setFavor(boolean favor) {
            isFavor = favor;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFavorType() {
            return favorType;
        }

        public void setFavorType(int favorType) {
            this.favorType = favorType;
        }

        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public String getData_close() {
            return data_close;
        }

        public void setData_close(String data_close) {
            this.data_close = data_close;
        }

        public String getData_percent() {
            return data_percent;
        }

        public void setData_percent(String data_percent) {
            this.data_percent = data_percent;
        }

        public int getWd_code() {
            return wd_code;
        }

        public void setWd_code(int wd_code) {
            this.wd_code = wd_code;
        }

        public String getStock_code() {
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }
    }


    /**
     * An inner, non-static class: creating one directly needs an enclosing xiaowoinfo instance,
     * unlike the static InfoBean.
     */
    public class Item {

        private String update_time;

        /**
         * Stored and returned as given, and null until set.
         */
        private List<InfoBean> item;

        public List<InfoBean> getItem() {
            return item;
        }

        public void setItem(List<InfoBean> item) {
            this.item = item;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

    }
}
