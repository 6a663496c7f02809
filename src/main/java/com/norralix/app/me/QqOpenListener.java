/*
 * Dialog listener on AboutUsActivity that opens the given url through a view intent when the QQ
 * client package is installed; otherwise it shows a toast saying the client was not found.
 */
package com.norralix.app.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.norralix.app.util.ControlUtil;

class QqOpenListener implements DialogInterface.OnClickListener { final AboutUsActivity activity; final String url; QqOpenListener(AboutUsActivity activity, String url) { this.activity = activity; this.url = url; }@Override
    public void onClick(DialogInterface dialog, int which) {
        // The installed-package check comes first, so the view intent is sent only when that
        // client is present.
        if (ControlUtil.isAvilible(activity, "com.tencent.mobileqq")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "未检测到腾讯QQ", Toast.LENGTH_SHORT).show();
        }
    }}
