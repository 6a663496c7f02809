/*
 * Dialog listener on AboutUsActivity that starts the WeChat app through its launch intent when the
 * package is installed; otherwise it shows a toast saying it was not found.
 */
package com.norralix.app.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.norralix.app.util.ControlUtil;

class WeChatOpenListener implements DialogInterface.OnClickListener { final AboutUsActivity activity; WeChatOpenListener(AboutUsActivity activity) { this.activity = activity; }@Override
    public void onClick(DialogInterface dialog, int which) {
        if (ControlUtil.isAvilible(activity, "com.tencent.mm")) {
            // The install check comes first, so getLaunchIntentForPackage, which returns null for
            // a package it cannot launch, is only asked about an installed one.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "未检测到微信", Toast.LENGTH_SHORT).show();
        }
    }}
