/*
 * Wraps one WodeinfoRealNum holding an update_time string and two int counts, buy and sell.
 * getItem returns null when item is absent; once it is present, unset counts read 0.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseRealTradeNum extends ResponseStatus implements Serializable {
    private WodeinfoRealNum item;

    public WodeinfoRealNum getItem() {
        return item;
    }

    public static class WodeinfoRealNum implements Serializable {
        private String update_time;
        private int buy;
        private int sell;

        public String getUpdate_time() {
            return update_time;
        }

        public int getBuy() {
            return buy;
        }

        public int getSell() {
            return sell;
        }
    }
}
