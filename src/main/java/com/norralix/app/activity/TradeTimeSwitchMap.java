/*
 * Table indexed by TimeInterval ordinal: TRANTIME holds 1 and every other constant holds 0.
 */
package com.norralix.app.activity;

import com.norralix.app.event.TimeInterval;

class TradeTimeSwitchMap {
    static final int[] switchMap;

    static {
        switchMap = new int[TimeInterval.values().length];
        try {
            switchMap[TimeInterval.TRANTIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
