/*
 * Status reply with one nested item of four float totals, a list of Fiveday value and date pairs,
 * and an update_time string. The nested classes are plain holders with getters only, and any
 * reference field stays null if it is never filled.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseStockcashflow extends ResponseStatus implements Serializable {
    private ResponseStockcashflow.ResponseStockcashflowItem item;

    public ResponseStockcashflow.ResponseStockcashflowItem getItem() {
        return item;
    }

    public static class ResponseStockcashflowItem implements Serializable {
        /**
         * shin, zlin, shout and zlout have no setters, so each stays 0f unless it is filled from
         * outside this class.
         */
        private float shin;
        private float zlin;
        private float shout;
        private float zlout;
        /**
         * This field is also named item, like the outer field, but here it is the list of Fiveday
         * entries.
         */
        private List<Fiveday> item;
        private String update_time;

        public float getShin() {
            return shin;
        }

        public float getZlin() {
            return zlin;
        }

        public float getShout() {
            return shout;
        }

        public float getZlout() {
            return zlout;
        }

        public List<Fiveday> getItem() {
            return item;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }

    /**
     * One dated value; date is kept as text and is never parsed here.
     */
    public static class Fiveday implements Serializable {
        private float value;
        private String date;

        public float getValue() {
            return value;
        }

        public String getDate() {
            return date;
        }
    }
}
