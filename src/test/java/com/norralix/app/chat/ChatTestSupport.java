package com.norralix.app.chat;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.chat.widget.WordImageButton;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;
import com.tencent.imsdk.ImServer;
import com.tencent.imsdk.TIMManager;

import java.time.Duration;

import backend.Accounts;

/** Signs users in the way the app keeps a login, and lets a second user act on the IM server. */
public final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /** Runs the program from its launcher to the main screen (not the first run, so no guide). */
    public static void startApp(AppHost host) throws Exception {
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        host.launch();
    }

    /** A backend account, signed in to the app and to IM as the app's login does. */
    public static Accounts.User signIn(AppHost host, String phone, String nick) {
        Accounts.User account = account(host, phone, nick);
        LoginResult login = new Gson().fromJson("{\"id\":\"" + account.userId + "\",\"token\":\""
                + host.backend.accounts.token(account) + "\"}", LoginResult.class);
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, login);
        User user = new User();
        user.setUserId(account.userId);
        user.setNickName(nick);
        user.setImSig(ImServer.userSig(String.valueOf(account.userId)));
        SPUtil.putObject(SPUtil.KEY_STORE_USER_INFO, user);
        IMManager.getInstance().login2(false);
        AppHost.idle(Duration.ofMillis(200));
        return account;
    }

    /**
     * The IM server lives as long as the test JVM while each test starts a new backend whose user ids begin again,
     * so a new account skips the ids that earlier tests' users hold on the IM server.
     */
    private static int lastImUser;

    public static Accounts.User account(AppHost host, String phone, String nick) {
        Accounts.User account = null;
        for (Accounts.User user : host.backend.accounts.all()) {
            if (phone.equals(user.cellphone)) {
                account = user;
            }
        }
        if (account == null) {
            account = login(host, phone);
            while (account.userId <= lastImUser) {
                account.cellphone = null;
                account = login(host, phone);
            }
            lastImUser = account.userId;
        } else {
            login(host, phone);
        }
        account.nickName = nick;
        return account;
    }

    private static Accounts.User login(AppHost host, String phone) {
        host.backend.accounts.sendCode(phone);
        return host.backend.accounts.loginByPhone(phone, host.backend.accounts.lastCode(phone));
    }

    /** The IM client of this process acts as another user (the app's user is offline meanwhile). */
    public static void imAs(Accounts.User user) {
        String id = String.valueOf(user.userId);
        TIMManager.getInstance().login(id, ImServer.userSig(id), null);
        AppHost.idle(Duration.ofMillis(100));
    }

    /** The control shows its word beside its placeholder picture (a WordImageButton writes its content description). */
    public static boolean showsWord(View control, String word) {
        return control instanceof WordImageButton && control.isShown() && word.contentEquals(control.getContentDescription())
                && control.getWidth() > control.getHeight();
    }

    /** The shown text reads on the screen's white page: its colour is dark. */
    public static boolean readsOnWhite(Activity activity, String text) {
        return Color.luminance(AppHost.word(activity.getWindow().getDecorView(), text).getCurrentTextColor()) < 0.5f;
    }
}
