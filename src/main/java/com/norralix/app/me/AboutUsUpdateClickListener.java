/*
 * Click handler for the update row of AboutUsActivity that reads the activity's updateStatus.
 * AboutUsUpdateListener sets it to 0 on LATEST and to 1 on NEW_VERSION.
 */
package com.norralix.app.me;

import android.view.View;

import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.UpdateManager;

class AboutUsUpdateClickListener implements View.OnClickListener { final AboutUsActivity activity; AboutUsUpdateClickListener(AboutUsActivity activity) { this.activity = activity; }@Override
    public void onClick(View v) {
        // Status 0 means a check already found no newer version, so only a toast is shown and no
        // request is made; any other value starts a fresh check.
        if (activity.updateStatus == 0) {
            //已经是最新
            ToastUtil.showShort("已经是最新版本");
        } else {
            UpdateManager updateManager = new UpdateManager(activity);
            updateManager.SetUpdateManageListener(new AboutUsUpdateCheckListener(this));
            updateManager.checkUpdate(activity, true);
        }
    }}
