/*
 * Settings row handler for the refresh rate row: it records a click under a fixed tracking key,
 * then opens RefreshTimeSettingActivity.
 */
package com.norralix.app.me;

import android.content.Intent;
import android.view.View;

import com.norralix.app.activity.RefreshTimeSettingActivity;
import com.norralix.app.storage.StorageManager;

class RefreshRateClickListener implements View.OnClickListener { final SetActivity activity; RefreshRateClickListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View v) {
        // 数据采集，埋点
        StorageManager.getInstance().trackClick("xtsz_hqsxsz");
        // Tracking is recorded before the screen opens, so each tap is counted once before
        // navigation.
        Intent intent = new Intent(activity, RefreshTimeSettingActivity.class);
        activity.startActivity(intent);
    }}
