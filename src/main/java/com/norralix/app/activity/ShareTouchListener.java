package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Builds share content for the chosen platform from the current stock and the given link and
 * title.
 */
class ShareTouchListener implements ShareDialog.ShareOnTouchListener {
    final MarKetActivity activity;
    final String shareUrl;
    final String shareText;

    ShareTouchListener(MarKetActivity marKetActivity, String localUrl, String title) {
        this.activity = marKetActivity;
        this.shareUrl = localUrl;
        this.shareText = title;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA platform) {
        UMWeb localUrl = new UMWeb(this.shareUrl);
        if (platform == SHARE_MEDIA.SINA) {
            // SINA gets one text carrying the close, the whole part of the percent, the title, the
            // link and an attribution string. Other platforms get only the title.
            localUrl.setTitle(this.activity.currentStock.getDataClose() + " " + this.activity.currentStock.getDataPercent().split("\\.")[0] + "\n" + this.shareText + this.shareUrl + AppEnvironment.getInstance().getString2(R.string.share_from) + "\n");
        } else {
            localUrl.setTitle(this.shareText);
        }
        // The whole part of the percent comes from splitting on ".": a close of "3100.50" with
        // percent "2.35" gives "3100.50 2".
        localUrl.setDescription(this.activity.currentStock.getDataClose() + " " + this.activity.currentStock.getDataPercent().split("\\.")[0]);
        localUrl.setThumb(UmShareUtils.getUMImageLogo());
        new ShareAction(activity).setPlatform(platform).withMedia(localUrl).setCallback(new UMShareListenerImpl()).share();
    }
}
