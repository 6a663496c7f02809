/*
 * Base type holding an int id that has a getter and no setter; subclasses inherit both.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class BaseDelMessage implements Serializable {
    private int id;

    public int getId() {
        return id;
    }
}
