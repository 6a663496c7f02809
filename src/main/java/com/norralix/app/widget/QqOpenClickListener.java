/*
 * On click, opens url with an ACTION_VIEW intent if ControlUtil.isAvilible reports the package
 * named below as installed; otherwise it shows a short toast. The dialog is dismissed in both
 * cases.
 */
package com.norralix.app.widget;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norralix.app.util.ControlUtil;

class QqOpenClickListener implements View.OnClickListener {
    final PurchaseBottomView view;
    final String url;
    final AlertDialog dialog;

    QqOpenClickListener(PurchaseBottomView view, String url, AlertDialog dialog) {
        this.view = view;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean isCheck = ControlUtil.isAvilible(view.getContext(), "com.tencent.mobileqq");
        if (isCheck) {
            // The intent is started from the view's own context, which the activity launch relies
            // on.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
            dialog.dismiss();
        } else {
            Toast.makeText(view.getContext(), "未检测到腾讯QQ", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
