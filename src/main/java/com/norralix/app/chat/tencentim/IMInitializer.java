/*
 * Eager singleton whose init passes the context on to IMManager's init2; it holds no state of its
 * own.
 */
package com.norralix.app.chat.tencentim;

import android.content.Context;

/**
 * 应用启动时初始化 IM：交给 IMManager 建立 SDK 与用户配置
 */
public class IMInitializer {

    private static final IMInitializer instance = new IMInitializer();

    private IMInitializer() {
    }

    public static IMInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        IMManager.getInstance().init2(context);
    }
}
