/*
 * Starts a Umeng share to the platform picked in ShareDialog. The content is the ordinary web
 * media UmShareUtils builds from the share_description string, and ShareResultListener receives
 * the outcome.
 */
package com.norralix.app.me;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements ShareDialog.ShareOnTouchListener {

    final MeFragment fragment;

    ShareListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA share_media) {
        // The share is built on the fragment's current activity.
        new ShareAction(fragment.getActivity()).setPlatform(share_media)
                .withMedia(UmShareUtils.getUmWebOrdinary(AppEnvironment.getInstance().getString2(R.string.share_description)))
                .setCallback(new ShareResultListener(this)).share();
    }
}
