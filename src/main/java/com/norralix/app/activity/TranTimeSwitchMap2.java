/*
 * Maps TimeInterval constants, by ordinal, to switch case numbers: TRANTIME gets 1 and all others
 * 0.
 */
package com.norralix.app.activity;

import com.norralix.app.event.TimeInterval;

class TranTimeSwitchMap2 {

    static final int[] eventTypeIndex = new int[TimeInterval.values().length];

    static {
        try {
            eventTypeIndex[TimeInterval.TRANTIME.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
    }
}
