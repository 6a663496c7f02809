/*
 * When a share result arrives for a platform, it first keeps the base handling by calling super,
 * then asks a new CreditsModel to claim the share reward.
 */
package com.norralix.app.adapter;

import com.norralix.app.mvp.Model.CreditsModel;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener extends UMShareListenerImpl {
    final ShareTargetListener outer;

    ShareResultListener(ShareTargetListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        super.onResult(platform);
        new CreditsModel().claimShareReward();
    }
}
