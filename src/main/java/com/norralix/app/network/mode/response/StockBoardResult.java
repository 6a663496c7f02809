/*
 * Empty serializable class with no fields or methods.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class StockBoardResult implements Serializable {
}
