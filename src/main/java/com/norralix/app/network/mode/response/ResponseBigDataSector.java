package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBigDataSector extends ResponseStatus implements Serializable {
    private List<BigDataSector> item;

    public List<BigDataSector> getItem() {
        return item;
    }
}
