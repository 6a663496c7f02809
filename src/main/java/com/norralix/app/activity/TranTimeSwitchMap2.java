package com.norralix.app.activity;

import com.norralix.app.event.StockEventType;

class TranTimeSwitchMap2 {

    static final int[] eventTypeIndex = new int[StockEventType.values().length];

    static {
        try {
            eventTypeIndex[StockEventType.TRANTIME.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
    }
}
