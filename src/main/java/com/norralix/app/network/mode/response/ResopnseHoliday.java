/*
 * Status response carrying a list of DataBean entries, each wrapping one int value. Neither the
 * list nor the values can be set here.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResopnseHoliday extends ResponseStatus implements Serializable {
    private List<ResopnseHoliday.DataBean> data;

    public List<ResopnseHoliday.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int value;

        public int getValue() {
            return value;
        }
    }
}
