/*
 * Sets up process-wide state when the application starts. It publishes itself as a static context,
 * starts Foreground, IMInitializer and GeTuiManager, records the package name, and registers an
 * offline-push listener only in the main process. A static comma-joined string of index codes is
 * built when the class loads, before onCreate runs. getNotificationTitle turns an offline push
 * notification into a display title.
 */
package com.norralix.app.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.view.WindowManager;

import com.norralix.app.chat.tencentim.IMInitializer;
import com.norralix.app.chat.tencentim.model.ConversationItem;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.thirdplatform.getui.GeTuiManager;
import com.norralix.app.util.Foreground;
import com.norralix.app.util.Logger;
import com.norralix.app.constants.IndexCodes;
import com.norralix.app.util.TextUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

public class BaseApplication extends MultiDexApplication {
    public static Context appContext = null;

    public static String packageName;

    /**
     * 大盘指数代码（如 999999.SH），以逗号分隔；用 contains 判断一个代码是否为指数。
     */
    public static String marketStockCodes = indexStockCodes();

    /**
     * One instance for the whole application: getLayoutParams returns this same object, so a
     * change made by one caller is seen by every other caller.
     */
    private WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first in onCreate, so the static getAppContext() returns this application to
        // anything that runs after this point.
        appContext = this;
        // 应用的前后台切换监听
        Logger.e("TxCloudManager", "baseApplication onCreate");
        Foreground.init(this);
        IMInitializer.getInstance().init(this);
        packageName = getPackageName();
        //离线推送监听器，只在主进程中注册
        if (MsfSdkUtils.isMainProcess(this)) {
            TIMManager.getInstance().setOfflinePushListener(new OfflinePushListener(this));
        }

        GeTuiManager.getInstance().init(this);

        // The GeTui id is only logged, so a null id after init is reported but does not stop
        // start-up.
        if (GeTuiManager.getInstance().getGeTuiId() == null) {
            Logger.e("个推", "getGeTuiId()==null");
        } else {
            Logger.e("个推", "getGeTuiId()==" + GeTuiManager.getInstance().getGeTuiId());
        }
    }

    // 离线推送标题：群系统消息显示固定文字，单聊优先取会话资料中的名称，取不到时使用原标题
    final String getNotificationTitle(TIMOfflinePushNotification notification) {
        // Starts empty so that a group notification whose title is not the literal checked below,
        // or a conversation whose name is empty, falls back to the raw title at the end.
        String title = "";
        if (notification.getConversationType() == TIMConversationType.Group) {
            if (notification.getTitle().equals("@TIM#SYSTEM")) {
                title = "群系统消息";
            }
        } else {
            ConversationItem conversation = FriendshipManager.getInstance().getConversation(notification.getTitle());
            if (conversation == null) {
                title = notification.getTitle();
            } else {
                title = conversation.getName();
            }
        }
        if (title.equals("")) {
            title = notification.getTitle();
        }
        return title;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return windowLayoutParams;
    }

    /**
     * Runs from the static initializer of marketStockCodes, so it cannot rely on appContext. Every
     * converted code gets a trailing comma, so two codes that convert to A and B give "A,B,", and
     * an empty code list gives an empty string.
     */
    private static String indexStockCodes() {
        StringBuilder codes = new StringBuilder();
        for (String code : IndexCodes.indexCodes) {
            codes.append(TextUtil.ToNewStockCode(code)).append(',');
        }
        return codes.toString();
    }

}
