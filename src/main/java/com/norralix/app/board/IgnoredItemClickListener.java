/*
 * Accepts item clicks and does nothing with them, so tapping a row in a list that registers it has
 * no effect.
 */
package com.norralix.app.board;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class IgnoredItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SimpleBroadActivity activity;

    IgnoredItemClickListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
