/*
 * Builds the web share for a chosen social platform from the given link and description, titled
 * with the current tab's name, and starts the share.
 */
package com.norralix.app.home.board.PlateHot;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

class PlateHotShareTouchListener implements ShareDialog.ShareOnTouchListener {

    final PlateHotNewActivity activity;

    /**
     * The link that is shared and appended to the longer text.
     */
    final String url;
    final String description;

    PlateHotShareTouchListener(PlateHotNewActivity activity, String url, String description) {
        this.activity = activity;

        this.url = url;
        this.description = description;
    }

    @Override
    public void onShareTargetSelected(SHARE_MEDIA platform) {
        UMWeb shareWebUrl = new UMWeb(url);

        // The SINA target gets a longer description: the prefix, the current tab title, a newline,
        // the description, the link, then the app's share-from text and a newline.
        if (platform == SHARE_MEDIA.SINA) {
            String shareText = "示例" +
                    activity.tabTitles.get(activity.viewPager.getCurrentItem()) + "\n" +
                    description + url +
                    AppEnvironment.getInstance().getString2(R.string.share_from) + "\n";
            shareWebUrl.setDescription(shareText);
        } else {
            shareWebUrl.setDescription(description);
        }
        // The title uses the tab at the pager's current item, so tabTitles must have an entry for
        // that index.
        shareWebUrl.setTitle("示例" + activity.tabTitles.get(activity.viewPager.getCurrentItem()));
        shareWebUrl.setThumb(UmShareUtils.getUMImageLogo());
        new ShareAction(activity)
                .setPlatform(platform).withMedia(shareWebUrl)
                .setCallback(new UMShareListenerImpl())
                .share();
    }
}
