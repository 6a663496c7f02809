/*
 * Reacts to Umeng share callbacks: a completed share claims a share reward through a new
 * CreditsModel, while a failed or cancelled share only shows a short toast, and start is ignored.
 */
package com.norralix.app.wxapi;

import com.norralix.app.mvp.Model.CreditsModel;
import com.norralix.app.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareListenerImpl implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Each successful share callback triggers one reward claim.
        new CreditsModel().claimShareReward();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.showShort("分享失败！请重试");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.showShort("取消分享");
    }
}
