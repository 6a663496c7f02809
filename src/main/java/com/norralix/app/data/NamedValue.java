package com.norralix.app.data;

/**
 * Public pair of a name and a float value, both set by the constructor.
 */
public class NamedValue {

    public String name;
    public float value;

    public NamedValue(String name, float value) {
        this.name = name;
        this.value = value;
    }
}
