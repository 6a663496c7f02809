package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBigData extends ResponseStatus implements Serializable {
    private List<StockBoardValue> data;
    private String update_time;

    public List<StockBoardValue> getData() {
        return data;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
