package com.norralix.app.data;

/**
 * Public label and float value; the constructor sets only the label, leaving value at 0.
 */
public class LabelEntry {

    public String label;
    public float value;

    public LabelEntry(String label) {
        this.label = label;
    }

}
