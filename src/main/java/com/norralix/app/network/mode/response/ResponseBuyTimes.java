/*
 * Carries a single int count in data, which reads 0 when never set.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBuyTimes extends ResponseStatus implements Serializable {
    private int data;

    public int getData() {
        return data;
    }
}
