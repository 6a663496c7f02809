package com.norralix.app.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norralix.app.widget.nicedialog.ShareDialog;

class ShareClickListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;

    ShareClickListener(CreditsTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // mContext must be an AppCompatActivity; the share target picked in the dialog is handled by
        // ShareTargetListener.
        ShareDialog.create().setTouchListener(new ShareTargetListener(this)).show(((AppCompatActivity) adapter.mContext).getSupportFragmentManager());
    }
}
