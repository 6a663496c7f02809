package com.norralix.app.activity;

import com.norralix.app.event.RefreshEvent;

// Maps RefreshEvent constants to switch case indices.
class TranTimeSwitchMap {
    /**
     * Indexed by ordinal: TRANTIME maps to case 1, and every other constant to 0.
     */
    static final int[] SWITCH_MAP = new int[RefreshEvent.values().length];

    static {
        // The catch lets class initialisation finish even if the constant is missing at runtime.
        try {
            SWITCH_MAP[RefreshEvent.TRANTIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
