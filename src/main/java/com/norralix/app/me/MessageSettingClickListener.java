/*
 * Settings row handler that opens MessageSettingActivity from SetActivity with a plain intent
 * carrying no extras.
 */
package com.norralix.app.me;

import android.content.Intent;
import android.view.View;

import com.norralix.app.message.MessageSettingActivity;

class MessageSettingClickListener implements View.OnClickListener { final SetActivity activity; MessageSettingClickListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MessageSettingActivity.class);
        activity.startActivity(intent);
    }}
