/*
 * Carries a list of TimeDetailResult entries in item, returned as the stored reference.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseOrderdetail extends ResponseStatus implements Serializable {
    private List<TimeDetailResult> item;

    public List<TimeDetailResult> getItem() {
        return item;
    }
}
