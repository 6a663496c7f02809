/*
 * Fixed colours for quotes, mood signals and vote states, as Color ints built once from RGB
 * values. Callers read the constants directly or map a signal code through getColorForType.
 */
package com.norralix.app.constant;

import android.graphics.Color;

/**
 * 行情与情绪的固定颜色：红涨绿跌，情绪信号（wd_code）1 蓝、2 绿、3 黄、4 红，停牌灰。
 */
public class ColorConstants {
    public static final int PUBLIC_RED = Color.rgb(0xE8, 0x3B, 0x3B);
    public static final int PUBLIC_GREEN = Color.rgb(0x1E, 0xA0, 0x4B);
    public static final int PUBLIC_BLUE = Color.rgb(0x3A, 0x7B, 0xD5);
    public static final int PUBLIC_YELLOW = Color.rgb(0xF0, 0xA8, 0x1E);
    /** 停牌 */
    public static final int STOCK_CLOSE = Color.rgb(0x99, 0x99, 0x99);
    /** 情绪：套牢 */
    public static final int EMOTION_TAOLAO = Color.rgb(0x8E, 0x5B, 0xC8);
    public static final int VOTE_DESCRIPTION = Color.rgb(0x66, 0x66, 0x66);
    /** 我的竞猜：看涨、看跌、平、弃权 */
    public static final int MY_VOTE_UP = PUBLIC_RED;
    public static final int MY_VOTE_FALL = PUBLIC_GREEN;
    public static final int MY_VOTE_EKED = PUBLIC_YELLOW;
    public static final int MY_VOTE_ABSTAIN = STOCK_CLOSE;

    /**
     * 情绪信号 wd_code 的颜色：1 蓝、2 绿、3 黄、4 红，其余（5 停牌）灰
     */
    public static int getColorForType(int wdCode) {
        switch (wdCode) {
            case 1:
                return PUBLIC_BLUE;
            case 2:
                return PUBLIC_GREEN;
            case 3:
                return PUBLIC_YELLOW;
            case 4:
                return PUBLIC_RED;
            // Every code outside 1 to 4 lands here, so 0, 5, a negative or an unknown value from
            // the server all show as grey rather than failing.
            default:
                return STOCK_CLOSE;
        }
    }
}
