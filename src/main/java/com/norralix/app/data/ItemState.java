/*
 * Mutable holder of a name, a position and a selection flag.
 */
package com.norralix.app.data;

public class ItemState {
    private String name;
    private int position;
    private boolean selected;

    /**
     * Maps an unset or null name to an empty string, so callers never receive null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
