/*
 * Declares two no-argument callbacks, Positive and Negative, for implementers.
 */
package com.norralix.app.util;

public interface DialogOnclickListener {
    void Positive();

    void Negative();
}
