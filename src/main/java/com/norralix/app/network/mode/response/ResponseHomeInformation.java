/*
 * Carries an ArrayList of HomeInformation entries in data, returned by reference without copying.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseHomeInformation extends ResponseStatus implements Serializable {
    private ArrayList<HomeInformation> data;

    public ArrayList<HomeInformation> getData() {
        return data;
    }
}
