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

    ShareTouchListener(MarKetActivity marKetActivity, String shareUrl, String title) {
        this.activity = marKetActivity;
        this.shareUrl = shareUrl;
        this.shareText = title;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(this.shareUrl);
        if (platform == SHARE_MEDIA.SINA) {
            // SINA gets one text carrying the name, the code, the title, the link and an
            // attribution string. Other platforms get only the title.
            web.setTitle(this.activity.currentStock.getName() + " " + this.activity.currentStock.getCode().split("\\.")[0] + "\n" + this.shareText + this.shareUrl + AppEnvironment.getInstance().getString2(R.string.share_from) + "\n");
        } else {
            web.setTitle(this.shareText);
        }
        // The code is cut at its first dot, so "000001.SH" gives "000001".
        web.setDescription(this.activity.currentStock.getName() + " " + this.activity.currentStock.getCode().split("\\.")[0]);
        web.setThumb(UmShareUtils.getUMImageLogo());
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListenerImpl()).share();
    }
}
