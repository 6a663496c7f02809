/*
 * Passes a click on to onNoDoubleClick only when at least one second has passed since the last
 * click it passed on. The first click always passes, because the last time starts at 0.
 */
package com.norralix.app.util;

import android.view.View;

/**
 * 防连点：距上次点击不到一秒的点击被忽略。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
