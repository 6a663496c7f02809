/*
 * Receives the Umeng share result for RedBagShareClickListener. On success it calls shareRedBag on
 * that listener's host, then dismisses the host's dialog without failing if state was already
 * saved.
 */
package com.norralix.app.widget.nicedialog.dialog;

import com.norralix.app.wxapi.UMShareListenerImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

class RedBagShareListener extends UMShareListenerImpl {
    final RedBagShareClickListener holder;

    RedBagShareListener(RedBagShareClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        this.holder.host.shareRedBag();
        this.holder.host.getDialog().dismissAllowingStateLoss();
    }

}
