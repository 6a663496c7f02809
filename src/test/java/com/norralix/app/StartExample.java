package com.norralix.app;

import android.app.Activity;

import com.norralix.app.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the backend replacement, then the program from its launcher in Robolectric, printing the screen
 * it lands on. Run with `mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        try {
            Activity screen = host.launch();
            System.out.println("Screen: " + screen.getLocalClassName());
            for (String text : AppHost.visibleTexts(screen)) {
                System.out.println("  " + text);
            }
        } finally {
            host.stop();
        }
    }
}
