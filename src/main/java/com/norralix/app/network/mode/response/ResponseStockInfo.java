/*
 * Models the payload of a response that holds one StockInfo under the field data. StockInfo keeps
 * raw values as they were set and does its conversions in the getters: five getters scale their
 * float by 10000, getData_volume parses its string and scales it by 100, and getDataAreaType turns
 * data_area into an int with a fallback. A value read back through one of these getters therefore
 * differs from what its setter received, and copying a StockInfo field by field through get and
 * set compounds the scaling each round. StockInfo is an inner class and needs an enclosing
 * ResponseStockInfo to be created.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseStockInfo extends ResponseStatus implements Serializable {
    private StockInfo data;

    public StockInfo getItem() {
        return data;
    }

    public void setItem(StockInfo data) {
        this.data = data;
    }
    public class StockInfo implements Serializable{
        private String wd_code;
        /**
         * data_status is the only public field, so code can read or write it directly as well as
         * through its accessors.
         */
        public String data_status;
        private String data_data;
        /**
         * The unscaled floats, such as data_high, data_low, data_open and data_close, come back
         * exactly as set.
         */
        private float data_high;
        private float data_low;
        private float data_open;
        private float data_close;
        private float data_price_change;
        private float data_amount;
        private float data_toratio;
        private float data_outstand;
        private String data_volume;
        private float data_percent;
        private float data_total;
        private float data_totalmkt;
        private float data_outstdmkt;
        private float data_amplitude;
        private float data_pb;
        private float data_pe;
        private float data_settle;
        private String update_time;
        /**
         * data_increase, data_decrease and data_nochange are Strings with plain accessors, and
         * nothing here parses them.
         */
        private String data_increase;
        private String data_decrease;
        private String data_nochange;
        private String data_area;

        public String getWd_code() {
            return wd_code;
        }

        public void setWd_code(String wd_code) {
            this.wd_code = wd_code;
        }

        public String getData_status() {
            return data_status;
        }

        public void setData_status(String data_status) {
            this.data_status = data_status;
        }

        public String getData_area() {
            return data_area;
        }

        public void setData_area(String data_area) {
            this.data_area = data_area;
        }

        /**
         * data_area as a number. A null or non-numeric value counts as 5.
         */
        public int getDataAreaType() {
            try {
                // "2" returns 2 and "-1" returns -1, because Integer.parseInt accepts a sign. " 2"
                // with a space, or "2.0", throws and falls back to 5.
                return Integer.parseInt(data_area == null ? "5" : data_area);
            } catch (NumberFormatException e) {
                return 5;
            }
        }

        public String getData_nochange() {
            return data_nochange;
        }

        public void setData_nochange(String data_nochange) {
            this.data_nochange = data_nochange;
        }

        public String getData_increase() {
            return data_increase;
        }

        public void setData_increase(String data_increase) {
            this.data_increase = data_increase;
        }

        public String getData_decrease() {
            return data_decrease;
        }

        public void setData_decrease(String data_decrease) {
            this.data_decrease = data_decrease;
        }

        /**
         * Returns the stored value times 10000 as a float: after setData_amount(1.5f) this gives
         * 15000.0. Products past 16777216 may not be exact, because a float keeps only about seven
         * significant digits.
         */
        public float getData_amount() {
            return data_amount*10000;
        }

        public void setData_amount(float data_amount) {
            this.data_amount = data_amount;
        }

        public float getData_amplitude() {
            return data_amplitude;
        }

        public void setData_amplitude(float data_amplitude) {
            this.data_amplitude = data_amplitude;
        }

        public float getData_close() {
            return data_close;
        }

        public void setData_close(float data_close) {
            this.data_close = data_close;
        }

        public String getData_data() {
            return data_data;
        }

        public void setData_data(String data_data) {
            this.data_data = data_data;
        }

        public float getData_high() {
            return data_high;
        }

        public void setData_high(float data_high) {
            this.data_high = data_high;
        }

        public float getData_open() {
            return data_open;
        }

        public void setData_open(float data_open) {
            this.data_open = data_open;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public float getData_low() {
            return data_low;
        }

        public void setData_low(float data_low) {
            this.data_low = data_low;
        }

        public float getData_percent() {
            return data_percent;
        }

        public void setData_percent(float data_percent) {
            this.data_percent = data_percent;
        }

        public float getData_settle() {
            return data_settle;
        }

        public void setData_settle(float data_settle) {
            this.data_settle = data_settle;
        }

        public float getData_price_change() {
            return data_price_change;
        }

        public void setData_price_change(float data_price_change) {
            this.data_price_change = data_price_change;
        }

        public float getData_toratio() {
            return data_toratio;
        }

        public void setData_toratio(float data_toratio) {
            this.data_toratio = data_toratio;
        }

        /**
         * Applies the same times-10000 scaling as getData_amount to data_outstand. This getter and
         * its setter are spelled outsdand, so neither accessor name matches the field name.
         */
        public float getData_outsdand() {
            return data_outstand*10000;
        }

        public void setData_outsdand(float data_outstand) {
            this.data_outstand = data_outstand;
        }

        public float getData_pb() {
            return data_pb;
        }

        public void setData_pb(float data_pb) {
            this.data_pb = data_pb;
        }

        public float getData_pe() {
            return data_pe;
        }

        public void setData_pe(float data_pe) {
            this.data_pe = data_pe;
        }

        /**
         * Parses the stored string and returns it times 100 as a new string: "12.5" becomes
         * "1250.0". A missing or empty value returns the placeholder "-54321", which the views
         * show as "--"; other non-numeric text throws NumberFormatException.
         */
        public String getData_volume() {
            // Double.parseDouble ignores surrounding whitespace, so " 12.5 " parses, while a
            // whitespace-only string is not empty and throws. String.valueOf switches a double to
            // exponent form at 10^7, so "200000" returns "2.0E7" rather than "20000000.0".
            if (data_volume == null || data_volume.isEmpty()) return "-54321";
            return String.valueOf(Double.parseDouble(data_volume)*100);
        }

        public void setData_volume(String data_volume) {
            this.data_volume = data_volume;
        }

        /**
         * Returns data_total times 10000, like the other scaled getters; getData_totalmkt and
         * getData_outstdmkt below do the same with their own fields.
         */
        public float getData_total() {
            return data_total*10000;
        }

        public void setData_total(float data_total) {
            this.data_total = data_total;
        }

        public float getData_totalmkt() {
            return data_totalmkt*10000;
        }

        public void setData_totalmkt(float data_totalmkt) {
            this.data_totalmkt = data_totalmkt;
        }

        public float getData_outstdmkt() {
            return data_outstdmkt*10000;
        }

        public void setData_outstdmkt(float data_outstdmkt) {
            this.data_outstdmkt = data_outstdmkt;
        }
    }
}
