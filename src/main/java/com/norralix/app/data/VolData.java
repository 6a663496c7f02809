package com.norralix.app.data;

/**
 * 横屏 K 线的成交量数据项（图里只保存列表，不读取字段）。
 */
public class VolData {
}
