/*
 * Shares the hot-board page link to the platform the user picks in ShareDialog. Each selection
 * builds a fresh Umeng UMWeb for shareUrl with an empty title, a fixed description and the app
 * logo as thumbnail. It then sends it through a ShareAction whose result goes to
 * UMShareListenerImpl.
 */
package com.norralix.app.activity;

import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

class HotBoardShareListener implements ShareDialog.ShareOnTouchListener {

    final HotBoardActivity activity;
    final String shareUrl;

    HotBoardShareListener(HotBoardActivity activity, String shareUrl) {
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA platform) {
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle("");
        umWeb.setDescription("热点榜单");
        umWeb.setThumb(UmShareUtils.getUMImageLogo());

        new ShareAction(activity).setPlatform(platform)
                .withMedia(umWeb)
                .setCallback(new UMShareListenerImpl())
                .share();
    }
}
