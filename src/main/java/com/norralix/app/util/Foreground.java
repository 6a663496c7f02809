/*
 * Tracks whether any activity is resumed by counting resume and pause callbacks after a single
 * registration with the Application. init must run first, typically at app start. get throws until
 * it has, and repeated init calls return the same instance without registering again.
 */
package com.norralix.app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录应用是否在前台：有界面处于 resumed 状态即为前台。
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    /**
     * resumed is the number of activities resumed but not yet paused. During a switch between two
     * activities it can briefly reach 0 or 2.
     */
    private int resumed;

    public static Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised, call init() first");
        }
        return instance;
    }

    public boolean isForeground() {
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The counter is not allowed below 0, so a pause with no recorded resume (for example, one
        // before init) is ignored.
        if (resumed > 0) {
            resumed--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
