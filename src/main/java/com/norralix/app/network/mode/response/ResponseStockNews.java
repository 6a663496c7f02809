/*
 * Carries an ArrayList of HomeInformation under data, beside whatever ResponseStatus supplies;
 * getData returns that list itself.
 */
package com.norralix.app.network.mode.response;

import java.util.ArrayList;

public class ResponseStockNews extends ResponseStatus {
    private ArrayList<HomeInformation> data;

    public ArrayList<HomeInformation> getData() {
        return data;
    }

    public void setData(ArrayList<HomeInformation> data) {
        this.data = data;
    }

}
