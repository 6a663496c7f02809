/*
 * Declares StockBoardList with no fields or methods, so its instances carry no data.
 */
package com.norralix.app.network.mode.response;

public class StockBoardList {
}
