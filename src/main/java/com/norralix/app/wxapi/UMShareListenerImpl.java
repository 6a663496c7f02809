package com.norralix.app.wxapi;

import com.norralix.app.mvp.Model.CreditsModel;
import com.norralix.app.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.b.f;

public class UMShareListenerImpl implements UMShareListener {

    @Override
    public void onStart(f share_media) {
    }

    @Override
    public void onResult(f platform) {
        new CreditsModel().claimShareReward();
    }

    @Override
    public void onError(f platform, Throwable t) {
        ToastUtil.showShort("分享失败！请重试");
    }

    @Override
    public void onCancel(f platform) {
        ToastUtil.showShort("取消分享");
    }
}
