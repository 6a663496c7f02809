/*
 * Mutable state holder with a title, content text, a position and visible, selected and pinned
 * flags, each accessed through plain getters and setters.
 */
package com.norralix.app.event;

/**
 * @ClassName EventState
 *
 */
public class EventState {
    /**
     * Title starts null while content starts as an empty string, so getContent returns a non-null
     * value until a setter stores null.
     */
    private String title;
    private String content = "";
    /**
     * Reads -1 until setPosition is called; visible defaults to true, selected and pinned to
     * false.
     */
    private int position = -1;
    private boolean visible = true;
    private boolean selected = false;
    private boolean pinned = false;

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
