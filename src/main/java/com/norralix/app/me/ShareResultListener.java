/*
 * Receives share results for ShareListener and passes them to UMShareListenerImpl's default
 * handling unchanged; the outer reference is not read.
 */
package com.norralix.app.me;

import com.norralix.app.wxapi.UMShareListenerImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener extends UMShareListenerImpl {
    final ShareListener outer;

    ShareResultListener(ShareListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        super.onResult(platform);
    }
}
