/*
 * Builds a web-link share for the stock shown in StockActivity when a platform is picked in
 * ShareDialog. It hands the link to Umeng's ShareAction with the logo thumbnail and a result
 * callback.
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

/**
 * Shares StockActivity's current stock to the picked platform, as PortfolioDetailActivity does.
 */
class DialogShareItemTouchListener3 implements ShareDialog.ShareOnTouchListener {
    final StockActivity activity;
    final String url;
    final String text;

    DialogShareItemTouchListener3(StockActivity activity, String url, String text) {
        this.activity = activity;
        this.url = url;
        this.text = text;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        // Only the part of the code before its first dot is kept. For example, "600519.SH" gives
        // "600519", and a code with no dot is kept whole.
        String title = activity.currentStock.getName() + " " + activity.currentStock.getCode().split("\\.")[0];
        if (platform == SHARE_MEDIA.SINA) {
            // For Sina, the title carries the stock title, the text, the URL and the share_from
            // string on one line. Other platforms get only the text as title.
            web.setTitle(title + "\n" + text + url + AppEnvironment.getInstance().getString2(R.string.share_from) + "\n");
        } else {
            web.setTitle(text);
        }
        // The stock title is the description on every platform.
        web.setDescription(title);
        web.setThumb(UmShareUtils.getUMImageLogo());
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListenerImpl()).share();
    }
}
