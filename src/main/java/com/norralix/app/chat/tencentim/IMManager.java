/*
 * Singleton that sets up the IM SDK and logs the stored app user into it, acting as its own login
 * callback. init2 must run first: it stores the context, initializes the SDK and binds a user
 * config built by a chain of helpers. login2 reads the user and IM sig saved under
 * key_store_user_info. onSuccess copies that identity into CurrentUserManager and profile settings
 * and registers vendor push. onError may retry the login or fetch a fresh sig through
 * ImSigCallback, which saves it and calls login2 again.
 */
package com.norralix.app.chat.tencentim;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.android.pushagent.PushManager;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.chat.ChatNotificationManager;
import com.norralix.app.chat.tencentim.event.ChatConfigHelper;
import com.norralix.app.chat.tencentim.event.ChatManager;
import com.norralix.app.chat.tencentim.event.ContactConfigHelper;
import com.norralix.app.chat.tencentim.event.ImConfigHelper;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.model.CurrentUserManager;
import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUser;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Tencet云管理器
 */

public class IMManager implements TIMCallBack {
    private static IMManager instance = null;
    Context context;
    private final String tag;
    /**
     * Sig captured by login2 so that onSuccess can store the same value in CurrentUserManager.
     */
    private String imSig;

    public IMManager() {
        tag = "TxCloudManager";
        imSig = "";
    }

    public static IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /**
     * Must be called before login2 so the SDK is initialized with this context and the user config
     * is bound.
     */
    public void init2(Context context) {
        this.context = context;
        initSdk();//IM相关
        ImConfigHelper.getInstance();
    }

    //初始化sdk
    private void initSdk() {
        //初始化IMSDK,此处需要替换为该应用在腾讯云控制台上的appid
        TIMSdkConfig config = new TIMSdkConfig(1400023643);

        if (AppEnvironment.getInstance().isDebugMode()) {
            config.setLogLevel(TIMLogLevel.values()[TIMLogLevel.DEBUG.ordinal()]);
            config.enableLogPrint(true);
        } else {
            config.setLogLevel(TIMLogLevel.OFF);
            config.enableLogPrint(false);
        }

        config.enableCrashReport(false);

        TIMManager.getInstance().init(context, config);
        initUserConfig();
    }

    private void initUserConfig() {
        TIMUserConfig userConfig = new TIMUserConfig();
        addUserStatusListener(userConfig); //用户状态监听
        //设置连接状态事件监听器
        userConfig.setConnectionListener(new IMConnListener(this));

        // ImConfigHelper is given userConfig directly. The next three inits form a chain in which
        // each receives the previous one's returned config, and only the last result is bound, so
        // their order decides what each helper sees.
        ImConfigHelper.getInstance().init(userConfig);
        TIMUserConfig contactConfig = ContactConfigHelper.getInstance().init(userConfig);
        TIMUserConfig chatConfig = ChatManager.getInstance().init(contactConfig);
        TIMUserConfig finalConfig = ChatConfigHelper.getInstance().init(chatConfig);

        //将用户配置与通讯管理器进行绑定
        TIMManager.getInstance().setUserConfig(finalConfig);
    }

    public void addUserStatusListener(TIMUserConfig userConfig) {
        userConfig.setUserStatusListener(new IMUserStatusListener(this));
    }


    //IM登出
    public void logout2() {

        // Local cleanup of the cached identity and sig happens in IMLogoutCallback.onSuccess, not
        // here.
        TIMManager.getInstance().logout(new IMLogoutCallback(this));

    }

    /**
     * With reLogin true, the call returns early when the SDK is already logged in as the stored
     * user; ImSigCallback passes false to skip that check after saving a new sig. Without a stored
     * user, or with an empty sig, no login is attempted and neither callback runs.
     */
    public void login2(boolean reLogin) {
        User loginUser = SPUtil.getObject("key_store_user_info", User.class);
        if (reLogin) {
            if (!isLoginNeeded(loginUser)) {
                Logger.e(tag, "已经登陆，不需要再次登陆");
                return;
            }
        }

        if (loginUser != null) {
            TIMUser timUser = new TIMUser();
            timUser.setAccountType(String.valueOf(8741));
            timUser.setAppIdAt3rd(String.valueOf(1400023643));
            timUser.setIdentifier(String.valueOf(loginUser.getUserId()));
            imSig = loginUser.getImSig();
            if (!TextUtils.isEmpty(imSig)) {
                // This manager receives the result in onSuccess or onError; the identifier is the
                // user id as a decimal string.
                TIMManager.getInstance().login(loginUser.getUserId() + "", imSig, this);
            }
        }

    }

    @Override
    public void onSuccess() {
        ChatNotificationManager.getInstance();
        ChatConfigHelper.getInstance();

        EventBus.getDefault().post(EventType.LOGIN_IM);
        //初始化current user
        User loginUser = SPUtil.getObject("key_store_user_info", User.class);
        // The user is read again from storage; if it is gone, no identity or profile values are
        // set, but push setup still runs.
        if (loginUser != null) {
            CurrentUserManager.getInstance().setIdentifier("" + loginUser.getUserId());
            CurrentUserManager.getInstance().setUserSig(imSig);
            CurrentUserManager.getInstance().setNickName(loginUser.getNickName());
            FriendshipPresenter.setMyAvatar(loginUser.getPictureUrl());
            FriendshipPresenter.setFriendAllowType(TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM);
            FriendshipPresenter.setMyNickName(loginUser.getNickName(), null);
            FriendshipPresenter.setPrivilege(loginUser.getPrivilege());
        }

        // 判断手机厂商
        String deviceMan = android.os.Build.MANUFACTURER.toLowerCase();
        Logger.e(tag, "deviceMan=" + deviceMan);

        // Manufacturer names are compared in lower case. Xiaomi push is registered only from the
        // main process, while the Huawei token request runs in any process.
        if (deviceMan.equals("xiaomi") && isMainProcess()) {
            // 参数1：上下文；参数2：APPID；参数3：APPKEY；
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(BaseApplication.getAppContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");


        } else if (deviceMan.equals("huawei")) {
            PushManager.requestToken(BaseApplication.getAppContext());
        }

        com.xiaomi.mipush.sdk.Logger.disablePushFileLog(BaseApplication.getAppContext());



        Logger.e(tag, "IMServer登录成功");
    }

    /**
     * True when some running process has this process's pid and a name equal to the package name,
     * which is the default name of an app's main process.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = BaseApplication.getAppContext().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 6017 retries through login2(true), which skips the SDK call if already logged in as the
     * stored user. 70001 requests a fresh sig whose callback logs in again. Other codes are only
     * logged: 6200 with the timeout message and unlisted codes with the generic login error.
     */
    @Override
    public void onError(int code, String desc) {
        Logger.e(tag, "code=" + code);
        switch (code) {
            case 6017:
                login2(true);
                Logger.e(tag, "重新登录IM");
                break;
            case 6208:
                Logger.e(tag, "错误码:" + code + " 原因:" + desc);
                break;
            case 6200:
                Logger.e(tag, BaseApplication.getAppContext().getString(R.string.login_error_timeout) + "错误码:" + code + " 原因:" + desc);
                break;
            case 70001:
                refreshImSig();
                break;
            default:
                Logger.e(tag, BaseApplication.getAppContext().getString(R.string.login_error) + "错误码:" + code + " 原因:" + desc);
                break;
        }
    }

    /**
     * 刷新本地钥匙调一下
     */
    public static void refreshImSig() {
        ApiClient.getUserService()
                .getImSig().enqueue(new ImSigCallback());
    }


    // 判断租不租登录
    public boolean isLoginNeeded(User loginUser) {
        return loginUser == null || TIMManager.getInstance().getLoginUser() == null
                || !TIMManager.getInstance().getLoginUser().equals(String.valueOf(loginUser.getUserId()));
    }

}
