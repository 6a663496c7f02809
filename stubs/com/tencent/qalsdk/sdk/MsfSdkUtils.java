// Stand-in for Tencent's qalsdk: tells whether the code runs in the app's main process.
package com.tencent.qalsdk.sdk;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class MsfSdkUtils {

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // A host that lists no processes runs the app in one process.
        return true;
    }
}
