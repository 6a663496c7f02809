/*
 * Checks connectivity on every broadcast it receives. When a network is available, it logs in
 * again through IMManager.login2(true) and posts the string event "list_mode_update" on the
 * default EventBus. Without a network it only logs the result.
 */
package com.norralix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;

import org.greenrobot.eventbus.EventBus;

public class MyReceiver extends BroadcastReceiver {

    private final String tag = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNet = DeviceUtil.isHaveNet(context);
        Logger.e(tag, "isHaveNet:" + isNet);
        if (isNet){
            IMManager.getInstance().login2(true);
            EventBus.getDefault().post("list_mode_update");
        }
    }

}
