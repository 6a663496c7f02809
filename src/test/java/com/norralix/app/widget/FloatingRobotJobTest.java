/*
 * Launches the app through AppHost and checks the floating robot's path from a tap to its menu to
 * the indicator settings. The robot is a static singleton that the test reads and clears by
 * reflection through the private instance field, so each test starts and ends without one. Before
 * tapping, the test marks the app's own process as foreground in the shadow ActivityManager. It
 * then advances the main looper so the menu dialog shows, and advances it again after the settings
 * item so the menu closes and the next activity starts.
 */
package com.norralix.app.widget;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.norralix.app.R;
import com.norralix.app.activity.IndexSettingActivity;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The floating robot: every screen of the app shows it (BaseStatusActivity.onResume); a tap while the app is in
 * front opens its menu, and the menu's 指标设置 opens the indicator settings once the menu has slid out.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingRobotJobTest {
    private AppHost host;

    /**
     * Reaches the private static holder and makes it accessible, so tests can read the live robot
     * and reset it.
     */
    private static Field instanceField() throws Exception {
        Field f = FloatingRobotView.class.getDeclaredField("instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        instanceField().set(null, null);   // one robot per process; a test is a fresh process
        host = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        // Cleared again so a robot tied to this test's windows is not seen by the next test.
        instanceField().set(null, null);
    }

    /**
     * A down and an up at the same point 50 ms apart make a plain tap, not a drag.
     */
    private static void tap(FloatingRobotView robot) {
        long t = SystemClock.uptimeMillis();
        robot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        robot.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void theRobotIsOnTheMainScreenAndItsMenuOpensTheIndicatorSettings() throws Exception {
        // Set before launch so the launch already sees it.
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        Activity main = host.launch();
        FloatingRobotView robot = (FloatingRobotView) instanceField().get(null);
        assertNotNull("the robot is shown over the screen", robot);
        assertTrue(robot.isAttachedToWindow());

        // the app is in front: the tap opens the menu
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        // A FOREGROUND entry for this package and pid is what lets the app count as in front when
        // the robot is tapped.
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(front));
        tap(robot);
        // 600 ms of looper time lets the tap's handling and the menu's opening run before the
        // dialog is checked.
        AppHost.idle(Duration.ofMillis(600));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the robot steps aside while its menu is open", android.view.View.GONE, robot.getVisibility());

        robot.currentView.findViewById(R.id.tv_zhibiaoshezhi).performClick();
        // 800 ms covers the menu sliding out, after which the settings screen is started.
        AppHost.idle(Duration.ofMillis(800));
        assertEquals(IndexSettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the flow the robot can be clicked again and is visible once more.
        assertTrue(robot.canClick);
        assertEquals(android.view.View.VISIBLE, robot.getVisibility());
    }
}
