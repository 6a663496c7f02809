/*
 * Returns a list of date strings in data, in the order held; it is null until assigned.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseHistoryBoardDate extends ResponseStatus implements Serializable {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
