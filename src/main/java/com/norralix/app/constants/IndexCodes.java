/*
 * A fixed list of six market index codes, read in this order by callers.
 */
package com.norralix.app.constants;

/**
 * 大盘指数的代码（与 TextUtil.ToNewStockCode 中固定市场的指数一致）。
 */
public class IndexCodes {
    public static final String[] indexCodes = {"999999", "399001", "399006", "399005", "999987", "399300"};
}
