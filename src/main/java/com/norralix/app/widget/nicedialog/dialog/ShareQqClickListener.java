/*
 * On click, shares the same fixed red bag web page to QQ from the dialog's activity. The result
 * goes to a ShareDismissListener built with this listener, not to a result listener of its own
 * like the WEIXIN and WEIXIN_CIRCLE ones.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.view.View;

import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareQqClickListener implements View.OnClickListener {
    final RedBagDialog.ShareRedBag owner;

    ShareQqClickListener(RedBagDialog.ShareRedBag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new ShareAction(owner.getDialog().getActivity()).setPlatform(SHARE_MEDIA.QQ).
                withMedia(UmShareUtils.getCustomWeb("2018狗年旺运红包", "示例财经新年活动", "http://news.sample-app.example/lottery/redpacket.html")).
                setCallback(new ShareDismissListener(this)).share();
    }
}
