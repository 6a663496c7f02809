/*
 * Opens the board screen for the adapter's mode when a row is clicked. Mode 0 opens the
 * "zhongqian" board and any other mode opens the "zhangting" board, and each click is recorded
 * under a tracking key for that mode.
 */
package com.norralix.app.home.luckNumber;

import android.view.View;

import com.norralix.app.board.SimpleBroadActivity;
import com.norralix.app.storage.StorageManager;

class BroadClickListener implements View.OnClickListener {

    final HorseLampAdapter adapter;

    BroadClickListener(HorseLampAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mode == 0) {
            SimpleBroadActivity.start(adapter.context, "zhongqian");
            StorageManager.getInstance().trackClick("sy_zqbd");
        } else {
            SimpleBroadActivity.start(adapter.context, "zhangting");
            StorageManager.getInstance().trackClick("sy_ztb");
        }
    }
}
