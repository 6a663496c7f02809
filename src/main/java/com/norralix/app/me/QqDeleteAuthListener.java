/*
 * Receives the result of removing the QQ authorization during logout; onComplete is empty, so the
 * deletion outcome affects no later step.
 */
package com.norralix.app.me;

import com.norralix.app.wxapi.UmAuthImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class QqDeleteAuthListener extends UmAuthImpl { final LogoutCallback callback; QqDeleteAuthListener(LogoutCallback callback) { this.callback = callback; }@Override
    public void onComplete(SHARE_MEDIA platform, int action,
                           Map<String, String> data) {
    }}
