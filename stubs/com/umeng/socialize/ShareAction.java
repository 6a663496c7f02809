// Stand-in for the Umeng share SDK: there is no platform app to share to, so a share with a platform and
// something to share is reported done to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        final boolean complete = platform != null && media != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(p);
            if (complete) {
                l.onResult(p);
            } else {
                l.onError(p, new IllegalArgumentException("nothing to share"));
            }
        });
    }
}
