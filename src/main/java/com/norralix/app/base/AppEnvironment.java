/*
 * A process-wide singleton that gives static-style access to the application context and its
 * resources, and caches a few device values. The instance is created lazily through a nested
 * holder class. Device names are fetched the first time an empty map is read. Safe URLs are
 * restored from stored JSON the first time a null list is read, and that read also starts a
 * presenter that can later push a new list through setSafeUrls. Static helpers ask PackageManager
 * and ActivityManager about installed packages, foreground processes and running tasks.
 */
package com.norralix.app.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norralix.app.mvp.Presenter.PresenterImpl.SafeUrlPresenter;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.SDUtil;
import com.norralix.app.util.SPUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppEnvironment {
    /**
     * Starts as an empty map, not null, so getDeviceNames can test isEmpty. Both the getter and
     * the setter replace the whole map and never merge into it.
     */
    private Map<String, String> deviceNames = new HashMap<>();
    private String ipAddress;
    /**
     * Null until the first getSafeUrls or setSafeUrls call, and null is what makes getSafeUrls
     * load the list.
     */
    private List<String> safeUrls;
    public static boolean debugMode = false;
    /**
     * Captured once, when the class is first initialized by the class loader.
     */
    public static long startTime = System.currentTimeMillis();

    private AppEnvironment() {
    }

    /**
     * The holder class is initialized on the first call, so the instance is built lazily and the
     * JVM's class-initialization rules create it exactly once.
     */
    public static AppEnvironment getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Delegates to BaseApplication on each call, so no context is kept in this object.
     */
    public Context getContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * Recomputed on every call; the field only remembers the last value returned.
     */
    public String getIpAddress() {
        ipAddress = DeviceUtil.getIpAddress(BaseApplication.getAppContext());
        return ipAddress;
    }

    public Resources getResources2() {
        return getContext().getResources();
    }

    public String getString2(int id) {
        return getResources2().getString(id);
    }

    private static final class SingletonHolder {
        private static final AppEnvironment INSTANCE = new AppEnvironment();
    }

    /**
     * If the lookup returns an empty map, the field stays empty and the next call queries SDUtil
     * again.
     */
    public Map<String, String> getDeviceNames() {
        if (deviceNames.isEmpty()) {
            deviceNames = SDUtil.getDeviceName(getContext());
        }
        return deviceNames;
    }

    /**
     * A null or empty argument leaves the current names in place.
     */
    public void setDeviceNames(Map<String, String> deviceNames) {
        if (deviceNames != null && !deviceNames.isEmpty())
            this.deviceNames = deviceNames;
    }

    /**
     * Returns whatever is cached at once, which can still be null. While the field stays null,
     * each call re-reads storage and creates another presenter.
     */
    public List<String> getSafeUrls() {
        if (safeUrls == null) {
            String lastSafeUrlJson = SPUtil.getString("key_safe_urls");
            if (lastSafeUrlJson != null) {
                // fromJson needs the full generic Type, here taken from StringListTypeToken,
                // because a List.class literal would not carry the String element type.
                Type listType = new StringListTypeToken(this).getType();
                Gson gson = new GsonBuilder().create();
                safeUrls = gson.fromJson(lastSafeUrlJson, listType);
            }
            // Created on every null-cache read, including when stored JSON was just parsed, so the
            // stored list is returned now while loadSafeUrls runs.
            SafeUrlPresenter safeUrlPresenter = new SafeUrlPresenter();
            safeUrlPresenter.loadSafeUrls();
        }
        return safeUrls;
    }

    public void setSafeUrls(List<String> safeUrls) {
        this.safeUrls = safeUrls;
    }

    public boolean isDebugMode() {
        return false;
    }

    /**
     * 检测软件是否安装
     *
     * @param pkgName
     * @return
     */
    public static boolean isAppInstalled(String pkgName) {
        boolean hasInstalled = false;

        // A null or empty name returns false without asking PackageManager.
        if ((pkgName != null) && !"".equals(pkgName)) {
            try {
                Context ctx = getInstance().getContext();
                PackageManager pm = ctx.getPackageManager();
                // Only whether the lookup succeeds matters, since unknown packages throw
                // NameNotFoundException. The GET_UNINSTALLED_PACKAGES flag also counts packages
                // that were uninstalled but kept their data.
                pm.getApplicationInfo(pkgName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                hasInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                hasInstalled = false;
            }
        }
        return hasInstalled;
    }

    /**
     * Matches the process name exactly, so a package is found only through a process named after
     * it. Returns false when the system gives no process list.
     */
    public static boolean isProcessForeground(String pkgName) {
        ActivityManager activityManager = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> listAppProcesses = activityManager.getRunningAppProcesses();

        if (listAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : listAppProcesses) {
            if (runningAppProcessInfo.processName.equals(pkgName) && runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for only the most recent task and returns its top activity as ComponentName.toString();
     * returns null when the system returns no list.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            return topActivity.toString();
        } else
            return null;
    }

    /**
     * Resolves clazz to a component first and returns false if it cannot be resolved. Otherwise it
     * checks only the base activity of up to ten recent tasks, so an activity sitting above a
     * task's root is not reported.
     */
    public static boolean isActivityInStack(@NonNull Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo info : runningTaskInfoList) {
                if (info.baseActivity.equals(componentName))
                    return true;
            }
            return false;
        }
        return false;
    }
}
