/*
 * Runnable that shows the activity's sensitive-word WeChat message as a centered toast, passing
 * 10000 to ToastUtil.tostCenter.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.util.ToastUtil;

/**
 * 微信敏感词提示 Runnable
 */
class SensitiveWechatToastRunnable implements Runnable {
    private final QuickloginActivity activity;

    SensitiveWechatToastRunnable(QuickloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.tostCenter(activity.getString(R.string.str_sensitive_wechat), 10000);
    }
}
