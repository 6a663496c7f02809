/*
 * Carries a list of BigDataSector entries in the field named item. getItem returns that list
 * reference itself, or null if it is unset.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseBigDataSector extends ResponseStatus implements Serializable {
    private ArrayList<BigDataSector> item;

    public ArrayList<BigDataSector> getItem() {
        return item;
    }
}
