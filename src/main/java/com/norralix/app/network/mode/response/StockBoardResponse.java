/*
 * Status reply whose Item holds a list of StockBoardValue rows and one update_time string for the
 * whole list.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class StockBoardResponse extends ResponseStatus implements Serializable {
    private StockBoardResponse.Item item;

    public StockBoardResponse.Item getItem() {
        return item;
    }

    public static class Item implements Serializable {
        /**
         * The inner list shares the name item with the outer field, so the rows are reached with
         * getItem().getItem().
         */
        private List<StockBoardValue> item;
        private String update_time;

        public List<StockBoardValue> getItem() {
            return item;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
