/*
 * Click handler that places a call to the customer service number held in the string resources,
 * then dismisses the dialog it was built with.
 */
package com.norralix.app.widget;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norralix.app.R;

/**
 * 确认后拨打客服电话并关闭对话框。
 */
class PhoneCallConfirmListener implements View.OnClickListener {
    final PurchaseBottomView view;
    final AlertDialog dialog;

    PhoneCallConfirmListener(PurchaseBottomView view, AlertDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String phone = view.getContext().getString(R.string.about_us_customer_service_contact);
        // ACTION_CALL dials without showing the dialer, which on Android needs the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        view.getContext().startActivity(intent);
        dialog.dismiss();
    }
}
