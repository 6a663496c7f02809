/*
 * Handles a dialog button by opening a permission or app settings screen chosen by the device
 * manufacturer, then marking on AddPhoneFriendActivity that permission was requested.
 */
package com.norralix.app.chat.ui;

import android.content.DialogInterface;
import android.os.Build;

import com.norralix.app.util.AlterWindowUtil;

class AppSettingPermissionClickListener implements DialogInterface.OnClickListener {
    final AddPhoneFriendActivity activity;

    AppSettingPermissionClickListener(AddPhoneFriendActivity addPhoneFriendActivity) {
        this.activity = addPhoneFriendActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The manufacturer name is lower-cased, so "Xiaomi" and "XIAOMI" both match "xiaomi"; any
        // brand not listed here goes to the generic settings screen.
        switch (Build.MANUFACTURER.toLowerCase()) {
            case "xiaomi":
                AlterWindowUtil.getAppDetailSettingIntent(this.activity);
                break;
            case "huawei":
                AlterWindowUtil.gotoHuaweiPermission(this.activity);
                break;
            case "meizu":
                AlterWindowUtil.gotoMeizuPermission(this.activity);
                break;
            default:
                AlterWindowUtil.gotSetting(this.activity);
                break;
        }

        // Set on every branch, after the settings call returns.
        this.activity.permissionRequested = true;
    }
}
