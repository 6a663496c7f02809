/*
 * Builds and sends the third-party login. It gathers screen size, device name and app version,
 * filters the nickname and sets the MAC address on the request. It then shows the loading dialog
 * and enqueues the call with a ThirdPartyLoginCallback.
 */
package com.norralix.app.activity;

import com.norralix.app.network.mode.request.RequestLoginByThirdplatform;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.TextUtil;

/**
 * 第三方登录请求的 Runnable
 */
class ThirdPartyLoginRunnable implements Runnable {
    final QuickloginActivity activity;
    final RequestLoginByThirdplatform request;

    ThirdPartyLoginRunnable(QuickloginActivity activity, RequestLoginByThirdplatform request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        int screenWidth = DeviceUtil.getScreenWidth(activity);
        int screenHeight = DeviceUtil.getScreenHeight(activity);
        String device = DeviceUtil.getDeviceName();
        String appVersion = AppUtils.getVersionName(activity);
        String name = TextUtil.StringFilter(request.getNickName());

        boolean flag_whether_sensitive_words = false;
        // If filtering changed the nickname, the filtered name replaces it and the flag tells the
        // response handler so. An unchanged name leaves the flag false.
        if (!name.equals(request.getNickName())) {
            flag_whether_sensitive_words = true;
            request.setNickName(name);
        }
        request.setMac(DeviceUtil.getLocalMacAddress(activity));

        // The dialog is shown before enqueueing; both callback outcomes rely on it being open to
        // dismiss.
        activity.loadingDialog.show();
        activity.apiService.thirdpartyLogin(screenWidth, screenHeight,
                device, appVersion, request)
                .enqueue(new ThirdPartyLoginCallback(this, flag_whether_sensitive_words));
    }
}
