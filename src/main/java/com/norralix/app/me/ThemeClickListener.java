/*
 * Settings row handler that opens ThemeSetActivity, putting a "source" extra set to "SetActivity"
 * on the intent.
 */
package com.norralix.app.me;

import android.content.Intent;
import android.view.View;

import com.norralix.app.activity.ThemeSetActivity;

class ThemeClickListener implements View.OnClickListener { final SetActivity activity; ThemeClickListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ThemeSetActivity.class);
        intent.putExtra("source", "SetActivity");
        activity.startActivity(intent);
    }}
