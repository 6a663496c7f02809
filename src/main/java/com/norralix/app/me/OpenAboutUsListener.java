/*
 * Handler set on the contact text view of the about-us row in SetActivity; like the row handler,
 * it opens AboutUsActivity with the stored version check result under "isNew".
 */
package com.norralix.app.me;

import android.content.Intent;
import android.view.View;

import com.norralix.app.constant.AppSettings;

class OpenAboutUsListener implements View.OnClickListener { final SetActivity activity; OpenAboutUsListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        intent.putExtra("isNew", AppSettings.getInstance().getVersionCheckResult());
        activity.startActivity(intent);
    }}
