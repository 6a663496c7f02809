/*
 * Turns an UpdateManager result into AboutUsActivity state. It records updateStatus, which
 * AboutUsUpdateClickListener reads to decide whether a tap needs a new check, and writes the
 * matching label into checkUpdateItem.
 */
package com.norralix.app.me;

import android.text.Html;

import com.norralix.app.util.UpdateManageListener;
import com.norralix.app.util.UpdateManager;

class AboutUsUpdateListener implements UpdateManageListener {
    final AboutUsActivity activity;

    AboutUsUpdateListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void backcall(int msg) {
        switch (msg) {
            case UpdateManager.LATEST:
                //已经是最新
                activity.updateStatus = 0;
                activity.checkUpdateItem.setTvContact(Html.fromHtml("已是最新版本"));
                break;
            case UpdateManager.NEW_VERSION:
                //检测到有新版本
                activity.updateStatus = 1;
                activity.checkUpdateItem.setTvContact(Html.fromHtml("<font color='#ff0000'><i>NEW</i></font>"));
                break;
            default:
                break;
        }
    }
}
