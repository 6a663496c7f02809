package com.norralix.app.wxapi;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.b.f;

public abstract class UmAuthImpl implements UMAuthListener {

    @Override
    public void onStart(f platform) {
    }

    @Override
    public void onError(f platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(f platform, int action) {
    }
}
