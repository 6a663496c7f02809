/*
 * Reacts to IM account status changes. On forced offline it logs and sends the top activity to the
 * login screen. When the user sig expires, it asks IMManager for a new sig, which logs in again
 * once saved.
 */
package com.norralix.app.chat.tencentim;

import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.tencent.imsdk.TIMUserStatusListener;

/**
 * 被踢下线逻辑和用户票据过期
 */
class IMUserStatusListener implements TIMUserStatusListener {

    final IMManager manager;

    IMUserStatusListener(IMManager imManager) {
        manager = imManager;
    }

    @Override
    public void onForceOffline() {
        Logger.e("TxCloudManager", "IM被踢下线！");
        ControlUtil.GoToLogin(BaseStatusBarActivity.getTopActivity(), false);

    }

    @Override
    public void onUserSigExpired() {
        IMManager.refreshImSig();
    }
}
