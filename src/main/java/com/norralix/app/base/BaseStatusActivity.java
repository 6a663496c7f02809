/*
 * Base activity that sets up the window and status bar, loads the shared activity_base layout, and
 * waits to inflate the subclass's content into its ViewStub. Inflation happens 50 ms after the
 * window gains focus. contentReady gates the content callbacks: onContentResume and onContentPause
 * run only once the content exists, and inflateContent calls onContentResume itself once.
 * KChartsCrossActivity, matched by local class name, runs in landscape and full screen with the
 * top tab hidden. It and NewFunctionShowActivity skip the status bar setup. The floating robot
 * view is shown on each resume and hidden on destroy.
 */
package com.norralix.app.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import com.norralix.app.R;
import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SystemBarTintManager;
import com.norralix.app.widget.FloatingRobotView;

/**
 * @desc 状态BaseActivity
 */

public abstract class BaseStatusActivity extends BaseDialogActivity {
    /**
     * Created with the thread that builds the activity, the main thread, and used to post the
     * delayed inflation.
     */
    Handler handler = new Handler();
    /**
     * false from onPause until the next onResume.
     */
    public boolean resumed = true;
    /**
     * base view stub
     */
    private ViewStub viewStub = null;
    /**
     * content has been inflated
     */
    public boolean contentReady = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // getLocalClassName includes the subpackage under the app package, so moving or renaming
        // either activity stops these cases from matching.
        if (getLocalClassName().equals("activity.KChartsCrossActivity") || getLocalClassName().equals("activity.NewFunctionShowActivity")) {
            if (getLocalClassName().equals("activity.KChartsCrossActivity")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ControlUtil.hideBottomUIMenu(this);
            }
        } else {
            //开启状态栏设置
            setupStatusBar();
        }
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_base);
        if (getLocalClassName().equals("activity.KChartsCrossActivity")) {
            findViewById(R.id.top_tab_base).setVisibility(View.GONE);
        }
        viewStub = (ViewStub) findViewById(R.id.viewstub_context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //做个延迟操作
        if (hasFocus && !contentReady) {
            // Each focus gain before the content is ready posts another run. The contentReady
            // check in inflateContent turns the extra runs into no-ops.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            inflateContent();
                        }
                    });
                }
            }, 50);
        }
    }

    private void inflateContent() {
        if (contentReady) {
            return;
        }
        // Order matters: the subclass prepares the stub, then receives the inflated view, and only
        // after that does the content count as ready and get resumed.
        onViewStubReady(viewStub);
        // ViewStub.inflate works once and throws when called again; the contentReady guard above
        // keeps a second call from reaching it.
        onContentInflated(viewStub.inflate());
        findViewById(R.id.top_tab_base).setVisibility(View.GONE);
        contentReady = true;
        onContentResume();
    }

    protected abstract void onContentInflated(View view);

    protected abstract void onViewStubReady(ViewStub viewStub);

    private void setupStatusBar() {
        // The translucent status flag needs API 19 or later; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            //设置透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.color_stockdetail_tab_bg);
        }
    }



    /**
     * Starts intent only when AccountUtil reports a login. Otherwise it opens QuickloginActivity
     * and drops the given intent.
     */
    protected void startIfLoggedIn(Intent intent) {
        if (isLoggedIn()) {
            startActivity(intent);
        } else {
            gotoLogin();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (contentReady) {
            onContentPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatingRobotView.setAppContext(this);
        FloatingRobotView.show(this);
        resumed = true;
        if (contentReady) {
            onContentResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Hidden before super.onDestroy, while the activity is still valid.
        FloatingRobotView.hide(this);
        super.onDestroy();
    }

    protected abstract void onContentResume();

    protected abstract void onContentPause();

    /**
     * go to quick login
     */
    public void gotoLogin() {
        Intent intent = new Intent(getApplicationContext(), QuickloginActivity.class);
        startActivity(intent);
    }

    /**
     * 判断用户是否已经登录
     */
    private boolean isLoggedIn() {
        return AccountUtil.isLogin();
    }

}
