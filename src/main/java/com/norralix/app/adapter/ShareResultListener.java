package com.norralix.app.adapter;

import com.norralix.app.mvp.Model.CreditsModel;
import com.norralix.app.wxapi.UMShareListenerImpl;

class ShareResultListener extends UMShareListenerImpl {
    final ShareTargetListener outer;

    ShareResultListener(ShareTargetListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(com.umeng.socialize.b.f platform) {
        super.onResult(platform);
        // The base handling runs first, then a share reward claim is sent on every onResult.
        new CreditsModel().claimShareReward();
    }
}
