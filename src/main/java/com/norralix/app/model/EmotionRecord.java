/*
 * Read-only holder of five text shares on top of StockData; it has no setters, and any of the
 * fields may be null.
 */
package com.norralix.app.model;

/**
 * 一条情绪记录：变盘 mc、做多 mb、观望 mw、看空 ms、套牢 mf 的占比（文字形式，可能为空）。
 */
public class EmotionRecord extends StockData {

    private String mc;
    private String mb;
    private String mw;
    private String ms;
    private String mf;

    public String getMc() {
        return mc;
    }

    public String getMb() {
        return mb;
    }

    public String getMw() {
        return mw;
    }

    public String getMs() {
        return ms;
    }

    public String getMf() {
        return mf;
    }
}
