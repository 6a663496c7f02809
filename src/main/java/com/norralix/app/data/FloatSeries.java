/*
 * Holds a list of Float values together with a title, an index and a size as a mutable bean. The
 * list is kept by reference, so later changes to the caller's list show through getValues. The
 * size is stored as given and is not checked against the list's length.
 */
package com.norralix.app.data;

import java.util.List;

public class FloatSeries {

    private List<Float> values;
    private String title;
    private int index;
    private int size;

    public FloatSeries() {

    }

    /**
     * index is not a parameter here and stays 0 until setIndex is called.
     */
    public FloatSeries(List<Float> values, String title, int size) {
        this.values = values;
        this.title = title;
        this.size = size;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<Float> getValues() {
        return values;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
