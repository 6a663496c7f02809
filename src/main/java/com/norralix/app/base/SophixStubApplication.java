/*
 * A stub Application that runs before the real application class. In attachBaseContext it installs
 * MultiDex and then initializes SophixManager with the app's version name. The SophixEntry
 * annotation names BaseApplication as the real application class.
 */
package com.norralix.app.base;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {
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
        // Falls back to "1.0.0" when the package info lookup throws; the exception is swallowed so
        // initialization still runs.
        String appVersion = "1.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // Debug is off while full logging is on, and patch load status is reported to
        // SophixNoopListener.
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new SophixNoopListener(this))
                .initialize();
    }

    @SophixEntry(BaseApplication.class)
    static class RealApplicationStub {
    }
}
