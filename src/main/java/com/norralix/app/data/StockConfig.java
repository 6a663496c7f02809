/*
 * Mutable bean of display settings with non-null defaults. Strings start empty, index starts at
 * -1, offset and limit at 0, and visible is true, while items stays null until setItems is called.
 * No setter validates its input, so nulls and negative numbers are stored as given.
 */
package com.norralix.app.data;

import java.util.ArrayList;

public class StockConfig {

    private String title = "";
    private String subtitle = "";
    private int index = -1;
    private int offset = 0;
    private int limit = 0;
    private String footer = "";
    private boolean visible = true;
    private ArrayList<String> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return footer;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this config; returns null
     * until set.
     */
    public ArrayList<String> getItems() {
        return items;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

}
