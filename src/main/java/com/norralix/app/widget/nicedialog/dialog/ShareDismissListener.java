/*
 * On a successful Umeng share, calls shareRedBag on the owner of the ShareQqClickListener that
 * started it, then dismisses that owner's dialog even if state was saved.
 */
package com.norralix.app.widget.nicedialog.dialog;

import com.norralix.app.wxapi.UMShareListenerImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDismissListener extends UMShareListenerImpl {
    final ShareQqClickListener holder;

    ShareDismissListener(ShareQqClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        holder.owner.shareRedBag();
        holder.owner.getDialog().dismissAllowingStateLoss();
    }
}
