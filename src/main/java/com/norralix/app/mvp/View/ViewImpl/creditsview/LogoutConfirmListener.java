/*
 * Click handler for a confirm button that calls the customer service number held in string
 * resources, then closes the dialog it was given. The fragment supplies both the string lookup and
 * the activity launch.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.content.Intent;
import android.net.Uri;
import android.app.AlertDialog;
import android.view.View;

import com.norralix.app.R;

/**
 * 确认后拨打客服电话并关闭对话框。
 */
class LogoutConfirmListener implements View.OnClickListener {
    final CreditsFragment fragment;
    final AlertDialog dialog;

    LogoutConfirmListener(CreditsFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String phone = fragment.getString(R.string.about_us_customer_service_contact);
        // ACTION_CALL places the call directly instead of opening the dialer, and Android allows
        // this only when the app holds the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
