package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBuyTimes extends ResponseStatus implements Serializable {
    private List<ResponsePurchase.Purchase> data;

    public List<ResponsePurchase.Purchase> getData() {
        return data;
    }
}
