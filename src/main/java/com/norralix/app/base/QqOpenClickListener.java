/*
 * Click handler that dismisses the prompt and then opens the given URL with an ACTION_VIEW intent.
 * When no installed app can handle the URL, it shows a short toast asking the user to install one.
 */
package com.norralix.app.base;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norralix.app.util.ToastUtil;

/**
 * 跳转 QQ 客服会话；没装 QQ 时提示
 */
class QqOpenClickListener implements View.OnClickListener {
    final JavaScriptInterface jsInterface;
    final String url;
    final AlertDialog dialog;

    QqOpenClickListener(JavaScriptInterface jsInterface, String url, AlertDialog dialog) {
        this.jsInterface = jsInterface;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog closes even when the launch fails.
        dialog.dismiss();
        try {
            jsInterface.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort("请先安装QQ");
        }
    }
}
