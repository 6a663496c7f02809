/*
 * Update-check callback for AboutUsActivity that acts only when UpdateManager reports LATEST,
 * showing a short toast that the newest version is already installed; every other message code is
 * ignored.
 */
package com.norralix.app.me;

import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.UpdateManageListener;
import com.norralix.app.util.UpdateManager;

class AboutUsToastUpdateListener implements UpdateManageListener { final AboutUsActivity activity; AboutUsToastUpdateListener(AboutUsActivity activity) { this.activity = activity; }@Override
    public void backcall(int msg) {
        switch (msg) {
            case UpdateManager.LATEST:
                //已经是最新
                ToastUtil.showShort("已经是最新版本");
                break;
            default:
                break;
        }
    }}
