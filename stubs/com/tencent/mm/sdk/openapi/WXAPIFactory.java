// Stand-in for the old WeChat SDK. The WeChat app is a device program this build cannot reach: the link finds
// it not installed unless its package is on the device, sends nothing and receives no answer, so a WeChat pay
// never completes (unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Link(context);
    }

    private static final class Link implements IWXAPI {
        private final Context context;

        Link(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return appId != null;
        }

        @Override
        public void unregisterApp() {
        }

        private PackageInfo wechat() {
            try {
                return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public boolean isWXAppInstalled() {
            return wechat() != null;
        }

        @Override
        public int getWXAppSupportAPI() {
            PackageInfo info = wechat();
            return info == null ? 0 : info.versionCode;
        }

        /** Nothing reaches the WeChat app. */
        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        /** No intent carries an answer of the WeChat app. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
