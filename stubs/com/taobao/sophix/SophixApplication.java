// Stand-in for the Sophix hot-patch SDK: the stub application that starts the real application named by the
// @SophixEntry on one of its nested classes, and makes it the process's application as the SDK does.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public abstract class SophixApplication extends Application {
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<? extends Application> entry = findEntry();
        if (entry == null) {
            return;
        }
        try {
            realApplication = entry.getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + entry.getName(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication == null) {
            return;
        }
        replaceApplication(getBaseContext());
        realApplication.onCreate();
        // Activity callbacks are dispatched by the application the activities were started with.
        try {
            Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            field.setAccessible(true);
            for (Object callbacks : ((List<?>) field.get(realApplication)).toArray()) {
                registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) callbacks);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    private Class<? extends Application> findEntry() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    /** getApplicationContext() of every context then answers the real application. */
    private void replaceApplication(Context base) {
        try {
            Field packageInfoField = base.getClass().getDeclaredField("mPackageInfo");
            packageInfoField.setAccessible(true);
            Object packageInfo = packageInfoField.get(base);
            if (packageInfo != null) {
                Field applicationField = packageInfo.getClass().getDeclaredField("mApplication");
                applicationField.setAccessible(true);
                applicationField.set(packageInfo, realApplication);
            }
            Field threadField = base.getClass().getDeclaredField("mMainThread");
            threadField.setAccessible(true);
            Object thread = threadField.get(base);
            if (thread != null) {
                Field initialField = thread.getClass().getDeclaredField("mInitialApplication");
                initialField.setAccessible(true);
                initialField.set(thread, realApplication);
            }
        } catch (Exception ignored) {
            // getApplicationContext() keeps answering this stub application.
        }
    }
}
