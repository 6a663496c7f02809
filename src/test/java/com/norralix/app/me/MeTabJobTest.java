package com.norralix.app.me;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.main.MainActivity;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: the Me tab shows the signed-in user from the server, and its rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        // MainActivity.currentTab is static: leave it on the home tab for the next test
        MainActivity.currentTab = 0;
        host.stop();
    }

    @Test
    public void meTabShowsTheUserAndOpensSettings() {
        ChatTestSupport.signIn(host, "13800000041", "我的昵称");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.PARAM_TO_INDEX, 4);
        // MainActivity first shows the static currentTab, then the intent's tab: start on the wanted tab.
        MainActivity.currentTab = 4;
        MainActivity main = host.open(MainActivity.class, intent);
        MeFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        for (int i = 0; i < 50 && !AppHost.visibleTexts(main).contains("我的昵称"); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertTrue(AppHost.visibleTexts(main).contains("我的昵称"));

        me.getView().findViewById(com.norralix.app.R.id.me_item_set).performClick();
        assertEquals(SetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
