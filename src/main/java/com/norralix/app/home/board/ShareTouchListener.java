/*
 * Builds a web share for the platform picked in the share dialog. It uses the link, description
 * and title captured at construction, appends the plate name to the title in brackets, and uses
 * the app logo as the thumbnail. It then hands the share to the sharing library with a result
 * listener.
 */
package com.norralix.app.home.board;

import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareTouchListener implements ShareDialog.ShareOnTouchListener {
    final SharesDetailActivity activity;
    final String url;
    final String description;
    final String title;

    ShareTouchListener(SharesDetailActivity activity, String url, String description, String title) {
        this.activity = activity;
        this.url = url;
        this.description = description;
        this.title = title;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA platform) {
        com.umeng.socialize.media.UMWeb umWeb = new com.umeng.socialize.media.UMWeb(url);
        umWeb.setDescription(description);
        // A title "Board" with plate name "Tech" gives "Board [Tech]". The plate name is read from
        // the activity at share time, not at construction.
        umWeb.setTitle(title + " [" + activity.plateName + "]");
        umWeb.setThumb(UmShareUtils.getUMImageLogo());
        new ShareAction(activity).setPlatform(platform).withMedia(umWeb).setCallback(new UMShareListenerImpl()).share();
    }
}
