// Stand-in for Huawei push: there is no Huawei push service on this device; asking for a token does nothing.
package com.huawei.android.pushagent;

import android.content.Context;

public class PushManager {

    public static void requestToken(Context context) {
    }
}
