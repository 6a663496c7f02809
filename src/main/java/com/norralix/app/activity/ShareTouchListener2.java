/*
 * Shares a link about the current stock of PortfolioDetailActivity to the platform picked in
 * ShareDialog. It builds a UMWeb with a title, description and logo thumbnail and sends it through
 * the share SDK.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

class ShareTouchListener2 implements ShareDialog.ShareOnTouchListener {
    final PortfolioDetailActivity activity;
    final String url;
    final String text;

    ShareTouchListener2(PortfolioDetailActivity activity, String url, String text) {
        this.activity = activity;
        this.url = url;
        this.text = text;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(this.url);
        // For SINA the title packs the name, short code, text, URL and a share-from suffix into
        // one string, while other platforms use the text alone.
        if (platform == SHARE_MEDIA.SINA) {
            web.setTitle(this.activity.currentStock.getName() + " " + this.activity.currentStock.getCode().split("\\.")[0] + "\n" + this.text + this.url + AppEnvironment.getInstance().getString2(R.string.share_from) + "\n");
        } else {
            web.setTitle(this.text);
        }
        // The code is cut at its first dot, so "600000.SH" becomes "600000", and a code with no
        // dot is kept whole.
        web.setDescription(this.activity.currentStock.getName() + " " + this.activity.currentStock.getCode().split("\\.")[0]);
        web.setThumb(UmShareUtils.getUMImageLogo());
        new ShareAction(this.activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListenerImpl()).share();
    }
}
