package com.norralix.app.adapter;

import android.app.Activity;

import com.norralix.app.R;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;

class ShareTargetListener implements ShareDialog.ShareOnTouchListener {
    final ShareClickListener outer;

    ShareTargetListener(ShareClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onShareTargetSelected(com.umeng.socialize.b.f action) {
        // The web media carries the share_title string. p_2 is cast to Activity for ShareAction,
        // so it must be one.
        com.umeng.socialize.media.l umImage = UmShareUtils.getUmWebOrdinary(outer.adapter.p_2.getResources().getString(R.string.share_title));
        // Shares to the platform the dialog passed in and reports to ShareResultListener.
        new ShareAction((Activity) outer.adapter.p_2).setPlatform(action).withMedia(umImage).setCallback(new ShareResultListener(this)).share();
    }
}
