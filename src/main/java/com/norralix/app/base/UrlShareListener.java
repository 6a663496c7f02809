package com.norralix.app.base;

import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;

class UrlShareListener implements ShareDialog.ShareOnTouchListener {
    final ShareRunnable shareTask;

    UrlShareListener(ShareRunnable shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void onShareTargetSelected(com.umeng.socialize.b.f share_media) {
        com.umeng.socialize.media.l umPic = new com.umeng.socialize.media.l(shareTask.url, shareTask.stockName, shareTask.text, UmShareUtils.getUMImageLogo());
        new ShareAction(shareTask.jsInterface.activity)
                .setPlatform(share_media)
                .withMedia(umPic)
                .setCallback(new UMShareListenerImpl())
                .share();
    }
}
