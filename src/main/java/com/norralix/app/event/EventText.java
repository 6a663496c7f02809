/*
 * Mutable holder for a single string, which stays null until setText is called.
 */
package com.norralix.app.event;

/**
 * @ClassName EventText
 *
 */
public class EventText {
    private String text = null;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
