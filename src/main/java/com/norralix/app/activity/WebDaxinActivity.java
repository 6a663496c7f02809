/*
 * Web screen for makeanew pages. It shows the share button on the subscribe, history and
 * daxincalendar pages, installs its own view client, reloads on a refreshReward event and tracks
 * page time under its own label. It is registered with the default EventBus from onCreate to
 * onDestroy.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.storage.StorageManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebDaxinActivity extends WebBaseActivity {

    public static void start(Context context, String url, String title, boolean changeSkin) {
        // A null context does nothing.
        if (context != null) {
            Intent intent = new Intent(context, WebDaxinActivity.class);
            intent.putExtra(SHOW_URL_KEY, url);
            intent.putExtra(TITLE_KEY, title);
            intent.putExtra(CHANGE_SKIN_KEY, changeSkin);
            context.startActivity(intent);
        }
    }

    /**
     * Read only by the share branch; a share tap does nothing while it is empty or matches none of
     * the three paths.
     */
    String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_normal_web);
        getContext2();
        initWebSettings();
        // Visibility depends on the launch URL, while the share action in onClick checks pageUrl.
        if (showUrl.contains("makeanew/subscribe") || showUrl.contains("makeanew/history")
                || showUrl.contains("makeanew/daxincalendar")) {
            shareButton.setVisibility(View.VISIBLE);
        }
        loadShowUrl();
    }

    @Override
    protected void loadShowUrl() {
        webView.loadUrl(showUrl);
        webView.setWebViewClient(new WebDaxinViewClient(this));
    }

    @Subscribe
    public void refreshReward(String msg) {
        if (msg.equals("refreshReward")) {
            webView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // super runs first, so the base H5 tracking and this page's own tracking both run.
        StorageManager.getInstance().startPage(getPageContext(), "自动打新", "2");
    }

    @Override
    public void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getPageContext(), "自动打新", "2");
    }

    @Override
    public void onClick(View v) {
        // super handles back and exit; the share id is handled only here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivShare:
                if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("makeanew/subscribe")) {
                    // Asks the page script for its share data through getShareDict; the subscribe
                    // and history pages also log a share click.
                    webView.loadUrl("javascript:getShareDict()");
                    StorageManager.getInstance().trackClickInfo("share", "示例自动打新首页");
                } else if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("makeanew/history")) {
                    StorageManager.getInstance().trackClickInfo("share", "打新消息h5页");
                    webView.loadUrl("javascript:getShareDict()");
                } else if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("makeanew/daxincalendar")) {
                    webView.loadUrl("javascript:getShareDict()");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
