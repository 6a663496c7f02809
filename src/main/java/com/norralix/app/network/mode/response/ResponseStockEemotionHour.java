/*
 * Serializable response model for one hourly reading: a status code and message sit beside a date
 * string and a block of five float figures. Every level is a plain field with a getter and setter
 * and no checks, so any level left unset reads back as null. A caller walking down to the figures
 * must test each step.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

/**
 * Data is reached through item, then norralix, then data_list, which holds five float values:
 * mb, ms, mf, mc and mw.
 */
public class ResponseStockEemotionHour implements Serializable{

	private ResponseStockEemotionHourItem item;

    public ResponseStockEemotionHourItem getItem() {
        return item;
    }

    public void setItem(ResponseStockEemotionHourItem item) {
        this.item = item;
    }

    /**
     * Five independent float fields; a value never set reads back as 0.0f, so a missing figure
     * cannot be told apart from a real zero.
     */
    public class DataList implements Serializable{

        private float mb;
        private float ms;
        private float mf;
        private float mc;
        private float mw;

        public float getMb() {
            return mb;
        }

        public void setMb(float mb) {
            this.mb = mb;
        }

        public float getMs() {
            return ms;
        }

        public void setMs(float ms) {
            this.ms = ms;
        }

        public float getMf() {
            return mf;
        }

        public void setMf(float mf) {
            this.mf = mf;
        }

        public float getMc() {
            return mc;
        }

        public void setMc(float mc) {
            this.mc = mc;
        }

        public float getMw() {
            return mw;
        }

        public void setMw(float mw) {
            this.mw = mw;
        }
    }

    /**
     * Pairs the date string with the figures it belongs to.
     */
    public class StockEemotionHour implements Serializable{

        private String date_info;
        private DataList data_list;

        public String getDate_info() {
            return date_info;
        }

        public void setDate_info(String date_info) {
            this.date_info = date_info;
        }

        public DataList getData_list() {
            return data_list;
        }

        public void setData_list(DataList data_list) {
            this.data_list = data_list;
        }
    }

    /**
     * Top of the nested data, carrying the status and message alongside the dated block; like the
     * other nested types it is non-static and needs an enclosing ResponseStockEemotionHour
     * instance.
     */
    public class ResponseStockEemotionHourItem implements Serializable{

        private int status;
        private String message;
        private StockEemotionHour norralix;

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

        public StockEemotionHour getNorralix() {
            return norralix;
        }

        public void setNorralix(StockEemotionHour norralix) {
            this.norralix = norralix;
        }
    }
}
