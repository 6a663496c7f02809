package com.norralix.app.main;

import android.app.Activity;
import android.content.Intent;

import com.norralix.app.R;
import com.norralix.app.activity.GuideActivity;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // a new process starts on the first tab; statics of earlier tests outlive them under Robolectric
        MainActivity.currentTab = 0;
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void firstRunShowsTheGuideThenTheHomeTab() throws Exception {
        Activity guide = host.launch();
        assertNotNull("BaseApplication.onCreate ran", BaseApplication.getAppContext());
        assertTrue(guide instanceof GuideActivity);

        guide.findViewById(R.id.bt_open).performClick();
        Activity main = host.follow(guide);

        assertTrue(main instanceof MainActivity);
        assertTrue(SPUtil.getBoolean(SPUtil.KEY_STORE_HAS_IN));
        assertEquals(0, MainActivity.currentTab);
        assertNotNull(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_0"));
    }

    @Test
    public void laterRunsGoStraightToMainAndTheRequestedTab() throws Exception {
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        Activity main = host.launch();
        assertTrue(main instanceof MainActivity);

        Intent toMe = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        toMe.putExtra(MainActivity.PARAM_TO_INDEX, 4);
        ((MainActivity) main).onNewIntent(toMe);
        AppHost.idle(java.time.Duration.ofMillis(200));

        assertEquals(4, MainActivity.currentTab);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_main_me)).isChecked());
    }
}
