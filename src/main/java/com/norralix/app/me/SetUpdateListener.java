/*
 * Stores the result of the background update check started by SetActivity in AppSettings, so later
 * visits read it instead of checking again. On NEW_VERSION it also draws the red new-version
 * banner on the about-us row at once.
 */
package com.norralix.app.me;

import android.text.Html;

import com.norralix.app.R;
import com.norralix.app.constant.AppSettings;
import com.norralix.app.util.UpdateManageListener;
import com.norralix.app.util.UpdateManager;

class SetUpdateListener implements UpdateManageListener {
    final SetActivity activity;

    SetUpdateListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void backcall(int msg) {
        switch (msg) {
            case UpdateManager.LATEST:
                //已经是最新
                AppSettings.getInstance().setVersionCheckResult(0);
                break;
            case UpdateManager.NEW_VERSION:
                //检测到有新版
                AppSettings.getInstance().setVersionCheckResult(1);
                activity.aboutUsItem.getTvContact().setBackgroundResource(R.drawable.button_red);
                activity.aboutUsItem.setTvContact(Html.fromHtml("<font color='#ffffff'><small><small>发现新版本</small></small></font>"));
                break;
            default:
                break;
        }
    }
}
