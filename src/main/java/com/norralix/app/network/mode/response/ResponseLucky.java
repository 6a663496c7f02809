package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseLucky extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }
}
