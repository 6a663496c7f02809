/*
 * Share-target callback for TextShareRunnable's dialog. When a platform is picked, it sends a web
 * card whose link is the runnable's detail, its title the title, its description the summary and
 * its thumbnail the app logo.
 */
package com.norralix.app.base;

import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

class TextShareListener implements ShareDialog.ShareOnTouchListener {
    final TextShareRunnable shareTask;

    TextShareListener(TextShareRunnable shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA share_media) {
        UMWeb umPic = new UMWeb(shareTask.detail, shareTask.title, shareTask.summary, UmShareUtils.getUMImageLogo());
        // Each share gets a new UMShareListenerImpl as its result callback.
        new ShareAction(shareTask.jsInterface.activity)
                .setPlatform(share_media)
                .withMedia(umPic)
                .setCallback(new UMShareListenerImpl())
                .share();

    }
}
