package com.norralix.app.data;

import java.util.List;

/**
 * Pairs a list of NamedValue entries with a size that is stored separately and never derived from
 * the list; both fields are public.
 */
public class ValueSeries {
    public List<NamedValue> entries;
    public int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<NamedValue> getEntries() {
        return entries;
    }

    public void setEntries(List<NamedValue> entries) {
        this.entries = entries;
    }
}
