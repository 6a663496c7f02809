/*
 * Pairs a list of StockBoardValue rows with one update_time string that is held once at response
 * level, not per row.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseBigData extends ResponseStatus implements Serializable {
    private ArrayList<StockBoardValue> data;
    private String update_time;

    public ArrayList<StockBoardValue> getData() {
        return data;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
