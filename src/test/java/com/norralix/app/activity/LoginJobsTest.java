package com.norralix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.norralix.app.R;
import com.norralix.app.main.MainActivity;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.SPUtil;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in with phone and SMS code, with a sign-in platform, and bind the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String PHONE = "13800138000";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private QuickloginActivity openLogin(int target, Bundle other) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickloginActivity.class);
        intent.putExtra(QuickloginActivity.TARGET_PARAM, target);
        if (other != null) {
            intent.putExtra(QuickloginActivity.OTHER_PARAM, other);
        }
        return host.open(QuickloginActivity.class, intent);
    }

    private void enterCodeAndSubmit(Activity screen, int submitId) {
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText(PHONE);
        screen.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> host.backend.accounts.lastCode(PHONE) != null);
        ((EditText) screen.findViewById(R.id.et_input_code)).setText(host.backend.accounts.lastCode(PHONE));
        screen.findViewById(submitId).performClick();
    }

    /** A first login logs in to IM too and only closes the screen; a later one hands the token back with 201. */
    @Test
    public void phoneLoginStoresTheAccountAndAnswersTheCaller() {
        TIMManager.getInstance().logout(null); // the IM session is static: earlier tests may have left one
        QuickloginActivity first = openLogin(-1, null);
        enterCodeAndSubmit(first, R.id.tv_login);
        Wait.until(first::isFinishing);
        assertTrue(AccountUtil.isLogin());
        Wait.until(() -> String.valueOf(AccountUtil.getUserId()).equals(TIMManager.getInstance().getLoginUser()));

        AccountUtil.clearLoginState();
        QuickloginActivity again = openLogin(-1, null);
        enterCodeAndSubmit(again, R.id.tv_login);
        Wait.until(again::isFinishing);
        assertEquals(201, shadowOf(again).getResultCode());
        assertEquals(AccountUtil.getToken(), shadowOf(again).getResultIntent().getStringExtra("token"));
    }

    /** param_target picks the screen after a later login: 3 the search, 1 the stock of the bundle. */
    @Test
    public void laterLoginsRouteByTarget() {
        QuickloginActivity first = openLogin(-1, null);
        enterCodeAndSubmit(first, R.id.tv_login);
        Wait.until(first::isFinishing);
        AccountUtil.clearLoginState();

        QuickloginActivity toSearch = openLogin(3, null);
        enterCodeAndSubmit(toSearch, R.id.tv_login);
        Wait.until(toSearch::isFinishing);
        assertEquals(SearchActivity1.class.getName(),
                shadowOf(toSearch).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(toSearch).getNextStartedActivity());
        AccountUtil.clearLoginState();

        Wait.stocks("600519", "贵州茅台");
        Bundle bundle = new Bundle();
        bundle.putInt("stockIndex", 0);
        QuickloginActivity toStock = openLogin(1, bundle);
        enterCodeAndSubmit(toStock, R.id.tv_login);
        Wait.until(toStock::isFinishing);
        Intent next = shadowOf(toStock).getNextStartedActivity();
        assertEquals(StockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra(StockActivity.STOCK_INDEX, -1));
    }

    /**
     * A QQ account without a phone goes on to bind one (type 0), which logs it in with that phone; a phone that
     * another account holds is refused.
     */
    @Test
    public void platformLoginWithoutPhoneBindsOne() {
        QuickloginActivity login = openLogin(-1, null);
        // close and the three sign-in controls say what they are; the sign-ins stand in one row
        assertTrue(AppHost.visibleTexts(login).containsAll(java.util.List.of("关闭", "微信", "微博", "QQ")));
        assertEquals(login.findViewById(R.id.iv_login_weixin).getTop(), login.findViewById(R.id.iv_login_qq).getTop());
        login.findViewById(R.id.iv_login_qq).performClick();
        Wait.until(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertNotNull(SPUtil.getString("thirdplatform"));

        BindPhoneActivity bind = host.open(BindPhoneActivity.class, next);
        String taken = "13800138009";
        host.backend.accounts.loginByPhone(taken, host.backend.accounts.sendCode(taken));
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText(taken);
        bind.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> "手机号码已使用".equals(ShadowToast.getTextOfLatestToast()));
        enterCodeAndSubmit(bind, R.id.tv_login);
        Wait.until(() -> AccountUtil.isLogin() && SPUtil.getString("key_store_user_info") != null);
        assertTrue(SPUtil.getString("key_store_user_info").contains(PHONE));
    }

    /**
     * Closing the bind screen after a 微信 sign-in without a phone (type 0, no user stored) leaves as type 1 does: the
     * user is a guest, and the next start shows home.
     */
    @Test
    public void leavingTheBindScreenWithoutUserLeavesAGuest() throws Exception {
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        host.launch();
        QuickloginActivity login = openLogin(-1, null);
        AppHost.tap(login.findViewById(R.id.iv_login_weixin));
        Wait.until(login::isFinishing);
        BindPhoneActivity bind = host.open(BindPhoneActivity.class, shadowOf(login).getNextStartedActivity());
        AppHost.tap(bind.findViewById(R.id.iv_close));
        assertSame(bind, host.follow(bind));
        assertFalse(AccountUtil.isLogin());
        assertEquals("由于您未绑定手机，现已变为游客身份", ShadowToast.getTextOfLatestToast());
        MainActivity main = (MainActivity) host.launch();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView().isShown());
    }

    /** A phone account (no sign-in platform stored) asks for a code on the bind screen, as Me's bind item opens it. */
    @Test
    public void phoneAccountAsksForABindCode() {
        QuickloginActivity login = openLogin(-1, null);
        enterCodeAndSubmit(login, R.id.tv_login);
        Wait.until(login::isFinishing);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra("type", 0);
        BindPhoneActivity bind = host.open(BindPhoneActivity.class, intent);
        String other = "13800138008";
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText(other);
        bind.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> host.backend.accounts.lastCode(other) != null);
    }

    /** Closing the bind screen of a logged-in account without a phone (type 1) logs it out. */
    @Test
    public void leavingTheChangeScreenWithoutPhoneLogsOut() {
        QuickloginActivity login = openLogin(-1, null);
        enterCodeAndSubmit(login, R.id.tv_login);
        Wait.until(login::isFinishing);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra("type", 1);
        BindPhoneActivity bind = host.open(BindPhoneActivity.class, intent);
        bind.findViewById(R.id.iv_close).performClick();
        assertTrue(bind.isFinishing());
        assertFalse(AccountUtil.isLogin());
    }
}
