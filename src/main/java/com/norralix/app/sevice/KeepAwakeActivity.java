package com.norralix.app.sevice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.norralix.app.base.BaseApplication;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

/**
 * Tiny window activity shown by startKeepAwake and closed by stopKeepAwake. One static instance is
 * tracked.
 */
public class KeepAwakeActivity extends AppCompatActivity{

    private static KeepAwakeActivity activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is built.
        ControlUtil.setTheme(this);
        super.onCreate(savedInstanceState);
        // Held statically so stopKeepAwake can finish it and cleared in onDestroy. If it is
        // started twice, only the last created instance is tracked.
        activityInstance = this;
        Window window = getWindow();
        // Pinned to the top-left corner, 1 px wide and 100 px tall. LayoutParams sizes are in
        // pixels.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 100;
        params.width = 1;
        window.setAttributes(params);
    }

    /**
     * 开启保活activity
     */
    public static void startKeepAwake() {
        Intent keepAwakeIntent = new Intent(BaseApplication.getAppContext(), KeepAwakeActivity.class);
        // Needed because the application context is not an activity. Without NEW_TASK,
        // startActivity throws.
        keepAwakeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(keepAwakeIntent);
        Logger.e("basePush", "KeepAwake挂起");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    /**
     * 结束保活activity
     */
    public static void stopKeepAwake() {
        // Does nothing when no instance is shown or it was already destroyed.
        if (activityInstance != null) {
            activityInstance.finish();
            Logger.e("basePush", "KeepAwake退出");
        }
    }
}
