/*
 * Settings row handler that records a click under a fixed tracking key and then opens
 * IndexSettingActivity.
 */
package com.norralix.app.me;

import android.content.Intent;
import android.view.View;

import com.norralix.app.activity.IndexSettingActivity;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.storage.StorageManager;

class IndexSettingClickListener implements View.OnClickListener { final SetActivity activity; IndexSettingClickListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View view) {
        // 统计数据埋点
        StorageManager.getInstance().trackClick("xtsz_zbsz");
        // The intent is built and started from BaseDialogActivity's current activity rather than
        // from the stored SetActivity, so it depends on that static reference pointing at a live
        // activity.
        Intent intent = new Intent(BaseDialogActivity.getCurrentActivity(), IndexSettingActivity.class);
        BaseDialogActivity.getCurrentActivity().startActivity(intent);
    }}
