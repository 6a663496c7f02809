package com.norralix.app.adapter;

import android.app.Activity;

import com.norralix.app.R;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

class ShareTargetListener implements ShareDialog.ShareOnTouchListener {
    final ShareClickListener outer;

    ShareTargetListener(ShareClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA action) {
        // The web media carries the share_title string. mContext is cast to Activity for ShareAction,
        // so it must be one.
        UMWeb umImage = UmShareUtils.getUmWebOrdinary(outer.adapter.mContext.getResources().getString(R.string.share_title));
        // Shares to the platform the dialog passed in and reports to ShareResultListener.
        new ShareAction((Activity) outer.adapter.mContext).setPlatform(action).withMedia(umImage).setCallback(new ShareResultListener(this)).share();
    }
}
