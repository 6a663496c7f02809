/*
 * Plain web screen that follows the base flow of binding views, configuring the WebView and
 * loading the URL. It also reloads whenever the default EventBus delivers refreshReward, with
 * registration lasting from onCreate to onDestroy.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norralix.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebNormalActivity extends WebBaseActivity {

    /**
     * A null context does nothing.
     */
    public static void start(Context context, String url, String title) {
        if (context != null) {
            Intent intent = new Intent(context, WebNormalActivity.class);
            intent.putExtra(SHOW_URL_KEY, url);
            intent.putExtra(TITLE_KEY, title);
            context.startActivity(intent);
        }
    }

    /**
     * This overload puts a boolean under TITLE_KEY, so no title string is passed and titleFlag
     * receives the boolean.
     */
    public static void start(Context context, String url, boolean type) {
        if (context != null) {
            Intent intent = new Intent(context, WebNormalActivity.class);
            intent.putExtra(SHOW_URL_KEY, url);
            intent.putExtra(TITLE_KEY, type);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_normal_web);
        getContext2();
        initWebSettings();
        loadShowUrl();
    }

    @Subscribe
    public void refreshReward(String msg) {
        if (msg.equals("refreshReward")) {
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
