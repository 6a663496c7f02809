/*
 * Abstract base for Umeng auth listeners that ignores start, error and cancel, so subclasses only
 * supply the completion callback.
 */
package com.norralix.app.wxapi;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class UmAuthImpl implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
