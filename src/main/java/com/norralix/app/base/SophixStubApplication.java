package com.norralix.app.base;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.c_2;
import com.taobao.sophix.d_2;

public class SophixStubApplication extends c_2 {
    private final String tag = "SophixStubApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        initSophix();
    }

    /**
     * Sophix 初始化
     */
    private void initSophix() {
        String appVersion = "1.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final d_2 instance = d_2.a();
        instance.a(this)
                .a(appVersion)
                .a(false)
                .c()
                .a(new SophixNoopListener(this))
                .b();
    }

    @SophixEntry(a = BaseApplication.class)
    static class RealApplicationStub {
    }
}
