/*
 * Click handler for the confirm button of the dialog built by JavaScriptInterface.phone. It dials
 * the customer-service number from string resources and then dismisses that dialog.
 */
package com.norralix.app.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norralix.app.R;

/**
 * 拨打电话
 */
class CallClickListener implements View.OnClickListener {
    final JavaScriptInterface jsInterface;
    final android.app.AlertDialog dialog1;

    CallClickListener(JavaScriptInterface jsInterface, android.app.AlertDialog dialog1) {
        this.jsInterface = jsInterface;
        this.dialog1 = dialog1;
    }

    @Override
    public void onClick(View v) {
        String phone = jsInterface.activity.getResources().getString(R.string.about_us_customer_service_contact);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL places the call directly instead of opening the dialer, which needs the
        // CALL_PHONE permission.
        intent.setData(Uri.parse("tel:" + phone));
        jsInterface.activity.startActivity(intent);
        dialog1.dismiss();
    }
}
