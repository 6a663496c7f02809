package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseBigDataSum extends ResponseStatus implements Serializable {
    private StockBoardResponse.Item item;

    public StockBoardResponse.Item getItem() {
        return item;
    }
}
