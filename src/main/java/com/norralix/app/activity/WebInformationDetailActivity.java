/*
 * Web screen for detail pages: the WebView starts invisible, and when the screen is opened with
 * isAnimator true the closing transition is turned off on back. It otherwise follows the base flow
 * of binding views, configuring the WebView and loading.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norralix.app.R;

public class WebInformationDetailActivity extends WebBaseActivity {

    private int extraFlags;
    private boolean animate = false;

    public static void start(Context context, String url, String title, boolean animate) {
        Intent intent = new Intent(context, WebInformationDetailActivity.class);
        intent.putExtra(SHOW_URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra("isAnimator", animate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_web);
        animate = getIntent().getBooleanExtra("isAnimator", false);
        getContext2();
        // Unlike GONE, INVISIBLE keeps the view's layout space while it is hidden.
        webView.setVisibility(View.INVISIBLE);
        initWebSettings();
        loadShowUrl();
    }

    @Override
    protected void handleBack() {
        // The zero transition is applied after super, so it follows any finish that ran there.
        super.handleBack();
        if (animate) {
            overridePendingTransition(0, 0);
        }
    }
}
