// Stand-in for Xiaomi push: the SDK's file log, which the stand-in does not write.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class Logger {

    public static void disablePushFileLog(Context context) {
    }
}
