/*
 * Starts a Umeng share of a fixed web page, with a fixed title and description, to the SINA
 * platform from the host dialog's activity when the view is clicked.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.view.View;

import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

class RedBagShareClickListener implements View.OnClickListener {
    final RedBagDialog.ShareRedBag host;

    RedBagShareClickListener(RedBagDialog.ShareRedBag host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Passes itself to RedBagShareListener, which reaches host through this object once the
        // share result arrives.
        new ShareAction(this.host.getDialog().getActivity()).setPlatform(SHARE_MEDIA.SINA).withMedia(UmShareUtils.getCustomWeb("2018狗年旺运红包", "示例应用新年活动", "http://news.example/lottery/redpacket.html")).setCallback(new RedBagShareListener(this)).share();
    }
}
