/*
 * Serializable wrapper around one ArrayList of FavorStock entries; the list is stored and returned
 * by reference and is null until set.
 */
package com.norralix.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WatchList implements Serializable {
    private static final long serialVersionUID = 2479158938028377459L;
    private ArrayList<FavorStock> toDetailList;

    public ArrayList<FavorStock> getToDetailList() {
        return toDetailList;
    }

    public void setToDetailList(ArrayList<FavorStock> toDetailList) {
        this.toDetailList = toDetailList;
    }
}
