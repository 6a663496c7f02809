/*
 * Plain holder of a kind code, text and an x/y position; the numbers start at zero.
 */
package com.norralix.app.data;

public class MarkerData {

    public int kind = 0;
    public String text;
    public float x = 0;
    public float y = 0;

}
