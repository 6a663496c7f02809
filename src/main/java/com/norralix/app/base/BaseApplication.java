package com.norralix.app.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.view.WindowManager;

import com.norralix.app.chat.tencentim.IMInitializer;
import com.norralix.app.chat.tencentim.model.ConversationInfo;
import com.norralix.app.chat.tencentim.model.ConversationManager;
import com.norralix.app.thirdplatform.getui.GeTuiManager;
import com.norralix.app.util.Foreground;
import com.norralix.app.util.Logger;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

public class BaseApplication extends MultiDexApplication {
    public static Context context = null;

    public static String packageName;

    private WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first in onCreate, so the static getContext() returns this application to
        // anything that runs after this point.
        context = this;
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

        // Logging only: the id is read right after init, and a null id is reported without being
        // treated as an error.
        if (GeTuiManager.getInstance().getGeTuiId() == null) {
            Logger.e("个推", "getGeTuiId()==null");
        } else {
            Logger.e("个推", "getGeTuiId()==" + GeTuiManager.getInstance().getGeTuiId());
        }
    }

    // 离线推送标题：群系统消息显示固定文字，单聊优先取会话资料中的名称，取不到时使用原标题
    final String getNotificationTitle(TIMOfflinePushNotification notification) {
        String title = "";
        if (notification.getConversationType() == TIMConversationType.Group) {
            if (notification.getTitle().equals("@TIM#SYSTEM")) {
                title = "群系统消息";
            }
        } else {
            ConversationInfo conversation = ConversationManager.getInstance().getConversation(notification.getTitle());
            if (conversation == null) {
                title = notification.getTitle();
            } else {
                title = conversation.getName();
            }
        }
        // Group notifications whose title is not the system marker, and contacts whose stored name
        // is empty, arrive here with an empty title and fall back to the original title.
        if (title.equals("")) {
            title = notification.getTitle();
        }
        return title;
    }

    public static Context getContext () {
        return context;
    }

}
