/*
 * Holds two private strings, a code and a name, and has no accessors.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class StockItem implements Serializable {
    private String stockCode;
    private String stockName;
}
