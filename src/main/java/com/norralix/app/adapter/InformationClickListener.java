package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.home.information.InformationActivity;

class InformationClickListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;

    InformationClickListener(CreditsTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Starts InformationActivity from mContext with no extras of its own.
        InformationActivity.start(adapter.mContext);
    }
}
