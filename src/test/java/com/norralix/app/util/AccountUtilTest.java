/*
 * Checks that AccountUtil's login state follows the LoginResult stored in SPUtil under
 * key_store_login_info. With nothing stored, checkLoginState returns false and starts
 * QuickloginActivity carrying the caller's target and bundle. Once a result is stored, it returns
 * true without starting anything, and clearLoginState brings back the logged-out values.
 */
package com.norralix.app.util;

import android.content.Intent;
import android.os.Bundle;

import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.network.mode.response.LoginResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilTest {

    @Test
    public void loginStateFollowsTheStoredLoginInfo() {
        // Robolectric starts each test with empty preferences, so no login is stored yet.
        assertFalse(AccountUtil.isLogin());
        assertNull(AccountUtil.getToken());

        // logged out: the login screen opens with the target the caller wants after login
        Bundle other = new Bundle();
        other.putString("param_type", "hot");
        assertFalse(AccountUtil.checkLoginState(7, other));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickloginActivity.class.getName(), login.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check rather than pass it.
        assertEquals(7, login.getIntExtra(QuickloginActivity.TARGET_PARAM, -1));
        assertEquals("hot", login.getBundleExtra(QuickloginActivity.OTHER_PARAM).getString("param_type"));

        // QuickloginActivity stores the server's login result under key_store_login_info
        SPUtil.putObject("key_store_login_info", new Gson().fromJson("{\"id\":42,\"token\":\"abc\"}", LoginResult.class));
        assertTrue(AccountUtil.checkLoginState());
        // The earlier intent was already taken by getNextStartedActivity, so null here means no
        // new login screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(42, AccountUtil.getUserId());
        assertEquals("abc", AccountUtil.getToken());

        AccountUtil.clearLoginState();
        assertFalse(AccountUtil.isLogin());
        // After clearing, the id reads as -1, the same as with no stored login.
        assertEquals(-1, AccountUtil.getUserId());
    }
}
