package com.norralix.app;

import android.app.Activity;

import com.norralix.app.activity.GuideActivity;
import com.norralix.app.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the backend replacement, then the program from its launcher in Robolectric, printing the screen
 * it lands on (on a first run the guide, then, through its open button, the main screen). Run with `mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        try {
            Activity screen = host.launch();
            print(screen);
            if (screen instanceof GuideActivity) {
                // A first run stops on the guide: open the app as its button does.
                screen.findViewById(R.id.bt_open).performClick();
                screen = host.follow(screen);
                print(screen);
            }
        } finally {
            host.stop();
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getLocalClassName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
