/*
 * When the share reports a result, it records a tracking event with the platform's enum name,
 * sends the share request through the strategy, then closes the dialog. The order means the
 * request goes out even though the dialog is closing.
 */
package com.norralix.app.widget.nicedialog.dialog;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareCircleResultListener extends UMShareListenerImpl {
    final ShareCircleClickListener owner;

    ShareCircleResultListener(ShareCircleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        StorageManager.getInstance().trackClickInfo("hbhd_fx", platform.name());
        owner.owner.shareRedBag();
        owner.owner.getDialog().dismissAllowingStateLoss();
    }
}
