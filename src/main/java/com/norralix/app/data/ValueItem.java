package com.norralix.app.data;

/**
 * Public-field holder of a label, an int count and a float weight.
 */
public class ValueItem {

    public String label;
    public int count;
    public float weight;

}
