/*
 * Signs a user in, opens SetActivity, and checks two things: the about row starts AboutUsActivity,
 * and logout ends with no stored login and QuickloginActivity started.
 */
package com.norralix.app.me;

import android.content.Intent;

import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.AccountUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen: its rows open their screens, and logout asks the server, clears the
 * login and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * A new host is made for each test, in setUp.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aboutOpensAndLogoutSignsOut() {
        ChatTestSupport.signIn(host, "13800000031", "设置用户");
        SetActivity settings = host.open(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        assertTrue(AppHost.visibleTexts(settings).contains("关于我们"));

        settings.aboutUsItem.performClick();
        // Only the started intent is checked; the about screen itself is never opened.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.logout();
        // Logout goes through the server, so the loop polls up to 50 times at 200 ms, about 10 s,
        // until AccountUtil reports no login.
        for (int i = 0; i < 50 && AccountUtil.isLogin(); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertFalse(AccountUtil.isLogin());
        // The login screen must be started by the settings activity itself, after the login is
        // cleared.
        assertEquals(QuickloginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
