/*
 * Drives app start-up through AppHost. A first launch lands on the guide screen, whose open button
 * leads to MainActivity on tab 0 and stores the first-run flag. A launch with that flag already
 * stored goes straight to MainActivity. The second test then moves the running MainActivity to tab
 * 4 with a new intent, applies top window insets to check that the content sits below them, and
 * picks a theme in ThemeSetActivity to check that the tab bar recolours. Each test gets its own
 * AppHost, started in setUp and stopped in tearDown.
 */
package com.norralix.app.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowInsets;
import android.widget.RadioButton;

import com.norralix.app.R;
import com.norralix.app.activity.GuideActivity;
import com.norralix.app.activity.ThemeSetActivity;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * A new host is made for each test; launch, follow and open all act on it.
     */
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
        // With no first-run flag stored, the launched activity must be the guide, and the
        // application's onCreate must already have run.
        Activity guide = host.launch();
        assertNotNull("BaseApplication.onCreate ran", BaseApplication.getAppContext());
        assertTrue(guide instanceof GuideActivity);

        // The guide's open button hands over to MainActivity; follow returns the activity that the
        // guide started.
        guide.findViewById(R.id.bt_open).performClick();
        Activity main = host.follow(guide);

        assertTrue(main instanceof MainActivity);
        // Passing the guide stores the first-run flag, which is the same flag that lets the second
        // test skip the guide.
        assertTrue(SPUtil.getBoolean(SPUtil.KEY_STORE_HAS_IN));
        assertEquals(0, MainActivity.currentTab);
        // The home fragment is found by its tag, which is built from tab index 0.
        assertNotNull(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_0"));
    }

    @Test
    public void laterRunsGoStraightToMainAndTheRequestedTab() throws Exception {
        // The flag is stored before launch, so start-up skips the guide.
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        Activity main = host.launch();
        assertTrue(main instanceof MainActivity);

        Intent toMe = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Index 4 is the Me tab, whose radio button is checked below; onNewIntent is called on the
        // activity already running rather than starting a new one.
        toMe.putExtra(MainActivity.PARAM_TO_INDEX, 4);
        ((MainActivity) main).onNewIntent(toMe);
        // The looper runs briefly so the tab switch finishes before the static currentTab is read.
        AppHost.idle(Duration.ofMillis(200));

        assertEquals(4, MainActivity.currentTab);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_me)).isChecked());
        // a status bar over the window (BaseStatusActivity makes it translucent): the tabs stay below it
        main.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 63, 0, 0)).build());
        AppHost.idle(Duration.ofMillis(100));
        int[] at = new int[2];
        main.findViewById(R.id.main_content).getLocationOnScreen(at);
        // A 63 px top inset must push main_content down by exactly 63 px on screen.
        assertEquals(63, at[1]);
        // the unchecked labels are not white on the light tab bar; choosing 黑色 turns the running tab bar dark
        assertNotEquals(Color.WHITE, ((RadioButton) main.findViewById(R.id.rb_main_home)).getCurrentTextColor());
        // The theme screen is opened over the running MainActivity, so the colour change must
        // reach the tab bar of an activity that already exists.
        ThemeSetActivity theme = host.open(ThemeSetActivity.class, new Intent(main, ThemeSetActivity.class));
        theme.findViewById(R.id.rll_theme_black).performClick();
        assertEquals(main.getResources().getColor(R.color.theme_dark_panel),
                ((ColorDrawable) main.findViewById(R.id.main_tab_bar).getBackground()).getColor());
    }
}
