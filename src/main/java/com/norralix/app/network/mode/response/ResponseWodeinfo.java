/*
 * Models a response whose data is a LinkedList of WodeInfo entries. Each entry holds an update
 * time as a String and five int counts: sell, stop, buy, clear and hold.
 */
package com.norralix.app.network.mode.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;

public class ResponseWodeinfo extends ResponseStatus implements Serializable {
    private LinkedList<WodeInfo> data;

    public LinkedList<WodeInfo> getData() {
        return data;
    }

    public void setData(LinkedList<WodeInfo> data) {
        this.data = data;
    }
    public class WodeInfo implements Serializable {
        /**
         * Gson reads and writes this field under the JSON key update_time, so renaming the Java
         * field or getTime leaves the key unchanged. Dropping the annotation would make Gson look
         * for the key time instead.
         */
        @SerializedName("update_time")
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getSell() {
            return sell;
        }

        public void setSell(int sell) {
            this.sell = sell;
        }

        public int getStop() {
            return stop;
        }

        public void setStop(int stop) {
            this.stop = stop;
        }

        public int getBuy() {
            return buy;
        }

        public void setBuy(int buy) {
            this.buy = buy;
        }

        public int getClear() {
            return clear;
        }

        public void setClear(int clear) {
            this.clear = clear;
        }

        public int getHold() {
            return hold;
        }

        public void setHold(int hold) {
            this.hold = hold;
        }

        /**
         * A count that is never set reads 0, so it can't be told apart from a real zero.
         */
        private int sell;
        private int stop;
        private int buy;
        private int clear;
        private int hold;

    }
}
