/*
 * Six board action constants with no fields or behaviour of their own.
 */
package com.norralix.app.event;

public enum BoardAction {
    ADD,
    CANCEL,
    BIGDATAADD,//大数据订阅
    BIGDATARESULT,
    HOTBOARDDETAIL,
    TOGUEES;

}
