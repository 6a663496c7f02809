// Replacement for the Tencent IM SDK: the app's IM settings, given at init.
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;
    /**
     * Never read here; the real SDK applies these logging and crash settings.
     */
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private boolean logPrint = true;
    private boolean crashReport = true;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
        return this;
    }

    public TIMSdkConfig enableCrashReport(boolean crashReport) {
        this.crashReport = crashReport;
        return this;
    }
}
