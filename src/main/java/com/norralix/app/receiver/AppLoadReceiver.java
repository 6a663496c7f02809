/*
 * Starts HostGuardService whenever this receiver gets any broadcast, without checking the intent's
 * action. It uses the application context from AppEnvironment rather than the context passed to
 * onReceive.
 */
package com.norralix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.sevice.HostGuardService;

public class AppLoadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = AppEnvironment.getInstance().getContext();
        Intent service = new Intent(appContext, HostGuardService.class);
        appContext.startService(service);
    }
}
