/*
 * Reads login state from the LoginResult stored through SPUtil, and every getter loads it again so
 * that saved changes show at once. When there is no token, checkLoginState opens the quick login
 * screen in a new task and passes on the target and extras. Logging out removes the login, user
 * and remind-list entries.
 */
package com.norralix.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.StockItem;

import java.util.List;

/**
 * 登录状态：登录信息（LoginResult）存在 SP 的 key_store_login_info 下。
 */
public class AccountUtil {

    /**
     * Key of the saved remind stock list, which is cleared on logout along with the login data.
     */
    static final String KEY_STORE_MY_REMIND = "key_store_my_remind";

    public static LoginResult getLoginInfo() {
        return SPUtil.getObject(SPUtil.KEY_STORE_LOGIN_INFO, LoginResult.class);
    }

    /**
     * 有登录信息且带 token 即为已登录
     */
    public static boolean isLogin() {
        LoginResult loginResult = getLoginInfo();
        // A stored result whose token is null or empty counts as logged out.
        return loginResult != null && !TextUtils.isEmpty(loginResult.getToken());
    }

    /**
     * 未登录时为 null
     */
    public static String getToken() {
        LoginResult loginResult = getLoginInfo();
        // This can also be null or empty when a stored result has no token, and isLogin treats
        // that as logged out.
        return loginResult == null ? null : loginResult.getToken();
    }

    /**
     * 未登录时为 -1
     */
    public static int getUserId() {
        LoginResult loginResult = getLoginInfo();
        // Gives -1 only when nothing is stored; a stored result returns its id as it is.
        return loginResult == null ? -1 : loginResult.getId();
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean checkLoginState() {
        return checkLoginState(-1, null);
    }

    /**
     * 同上，登录成功后按 target 跳转，other 为跳转的参数
     */
    public static boolean checkLoginState(int target, Bundle other) {
        if (isLogin()) {
            return true;
        }
        // This is the application context, so FLAG_ACTIVITY_NEW_TASK is needed to start an
        // activity from it.
        Context context = AppEnvironment.getInstance().getContext();
        Intent intent = new Intent(context, QuickloginActivity.class);
        intent.putExtra(QuickloginActivity.TARGET_PARAM, target);
        // Extras are added only when given; the target is always passed, and the no-argument
        // overload passes -1.
        if (other != null) {
            intent.putExtra(QuickloginActivity.OTHER_PARAM, other);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }

    /**
     * 退出登录：清除登录信息和用户信息
     */
    public static void clearLoginState() {
        SPUtil.remove(SPUtil.KEY_STORE_LOGIN_INFO);
        SPUtil.remove(SPUtil.KEY_STORE_USER_INFO);
        SPUtil.remove(KEY_STORE_MY_REMIND);
    }

    /**
     * 保存我的盯盘股票
     */
    public static void saveMyRemindCode(List<StockItem> stockItems) {
        SPUtil.putObject(KEY_STORE_MY_REMIND, stockItems);
    }
}
