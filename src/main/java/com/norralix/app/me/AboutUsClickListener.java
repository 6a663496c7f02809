/*
 * Click handler on the settings screen that opens AboutUsActivity and passes the version check
 * result stored in AppSettings under the "isNew" extra.
 */
package com.norralix.app.me;

import android.content.Intent;
import android.view.View;

import com.norralix.app.constant.AppSettings;

class AboutUsClickListener implements View.OnClickListener { final SetActivity activity; AboutUsClickListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        // The result is read at click time, so a check that finished after the settings screen
        // opened is still passed on.
        intent.putExtra("isNew", AppSettings.getInstance().getVersionCheckResult());
        activity.startActivity(intent);
    }}
