/*
 * Patch-load status listener that logs each callback's mode, code, info and patch version under
 * the Sophix tag and does nothing else.
 */
package com.norralix.app.base;

import com.norralix.app.util.Logger;
import com.taobao.sophix.PatchLoadStatusListener;

/**
 * Sophix 补丁加载结果只记日志，不做其他处理。
 */
class SophixNoopListener implements PatchLoadStatusListener {
    final SophixStubApplication application;

    SophixNoopListener(SophixStubApplication application) {
        this.application = application;
    }

    @Override
    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
        Logger.i("Sophix", "mode=" + mode + " code=" + code + " info=" + info + " version=" + handlePatchVersion);
    }
}
