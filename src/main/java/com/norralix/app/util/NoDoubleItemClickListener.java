/*
 * Applies the same one-second guard to AdapterView item clicks. The guard covers all rows
 * together, so a tap on a different row within the second is dropped as well.
 */
package com.norralix.app.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项防连点：距上次点击不到一秒的点击被忽略。
 */
public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {

    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(parent, view, position, id);
        }
    }

    protected abstract void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
