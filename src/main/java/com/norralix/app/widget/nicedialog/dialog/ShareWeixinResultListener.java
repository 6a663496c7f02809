/*
 * When the WEIXIN share reports a result, it sends the share request through the strategy and
 * closes the dialog. Unlike the WEIXIN_CIRCLE listener, it records no tracking event.
 */
package com.norralix.app.widget.nicedialog.dialog;

import com.norralix.app.wxapi.UMShareListenerImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareWeixinResultListener extends UMShareListenerImpl {
    final ShareWeixinClickListener owner;

    ShareWeixinResultListener(ShareWeixinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        owner.owner.shareRedBag();
        owner.owner.getDialog().dismissAllowingStateLoss();
    }
}
