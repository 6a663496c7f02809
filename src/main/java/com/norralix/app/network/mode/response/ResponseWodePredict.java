/*
 * Status reply nested three levels deep. The reply holds a WodePredictItem, which holds one
 * WodePredict with today and tomorrow floats and an update_time string. Reaching a value takes
 * getItem().getWodepredict().getToday(), and each step may return null.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseWodePredict extends ResponseStatus implements Serializable {
    private ResponseWodePredict.WodePredictItem item;

    public ResponseWodePredict.WodePredictItem getItem() {
        return item;
    }

    public static class WodePredict implements Serializable {
        private String update_time;
        /**
         * today and tomorrow default to 0f when they are never filled.
         */
        private float today;
        private float tomorrow;

        public String getUpdate_time() {
            return update_time;
        }

        public float getToday() {
            return today;
        }

        public float getTomorrow() {
            return tomorrow;
        }
    }

    public static class WodePredictItem implements Serializable {
        private ResponseWodePredict.WodePredict wodepredict;

        public ResponseWodePredict.WodePredict getWodepredict() {
            return wodepredict;
        }
    }
}
