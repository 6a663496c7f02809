package com.norralix.app.activity;

import com.norralix.app.event.TimeInterval;

// Maps TimeInterval constants to switch case indices.
class TranTimeSwitchMap {
    /**
     * Indexed by ordinal: TRANTIME maps to case 1, and every other constant to 0.
     */
    static final int[] SWITCH_MAP = new int[TimeInterval.values().length];

    static {
        // The catch lets class initialisation finish even if the constant is missing at runtime.
        try {
            SWITCH_MAP[TimeInterval.TRANTIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
