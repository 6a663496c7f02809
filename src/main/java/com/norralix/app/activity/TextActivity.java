/*
 * Hosts a WebView that shows one of several fixed pages, or a pushed link, chosen by the
 * PARAM_PAGE_TYPE int extra. onCreate binds the views and registers a JavaScript bridge; loadPage
 * then picks the URL and title, configures the WebView and loads the page. The WebView stays
 * hidden until a page finishes, and that callback also records the current URL. The back key and
 * the back icon share goBackOrExit, which steps through the WebView history or closes the screen;
 * the exit text always closes it.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.util.ControlUtil;

public class TextActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    WebView webView;
    Handler handler;
    int pageType;
    /**
     * The start URL chosen by page type. An empty value means nothing is loaded, and goBackOrExit
     * compares the current page with it.
     */
    String pageUrl = "";
    /**
     * The last URL reported finished by the WebViewClient. It stays empty until the first page
     * loads, so a back press before then closes the screen.
     */
    String currentUrl = "";
    String pushUrl = "";
    String pushTitle,pushContent;
    private TextView exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_pagename);
        initViews();
        loadPage();
    }


    private void initViews() {
        exitButton = (TextView) findViewById(R.id.tv_exit);
        exitButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.wv_text);
        backButton.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= 11)
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Page script can call JsToAndroid on the object named android to close this screen; on
        // API 17 and above only methods annotated with @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        //TextZoom > 100 放大  TextZoom < 100 缩小
        webView.getSettings().setTextZoom(100);
    }

    private void loadPage() {
        handler = new Handler();
        // Defaults to -1 when the extra is absent, which falls through to the default page.
        pageType = getIntent().getIntExtra("PARAM_PAGE_TYPE", -1);
        pushTitle = getIntent().getStringExtra("param_type_push_title");
        pushContent = getIntent().getStringExtra("param_type_push_content");
        pushUrl = getIntent().getStringExtra("param_type_url");
        switch (pageType) {
            case 0:
                pageUrl = "https://www.market.example/";
                titleText.setText(AppEnvironment.getInstance().getString2(R.string.about_us_stock_station));
                break;
            case 1:
                pageUrl = "https://appdev.market.example/qa-android.html";
                titleText.setText(AppEnvironment.getInstance().getString2(R.string.str_title_qa));
                break;
            case 2:
                pageUrl = "https://appdev.market.example/user-agreement.html";
                titleText.setText(AppEnvironment.getInstance().getString2(R.string.str_title_agreement));
                break;
            case 3:
                pageUrl = "https://appdev.market.example/disclaimer.html";
                titleText.setText(AppEnvironment.getInstance().getString2(R.string.str_title_disclaimer));
                break;
            case 4:
                pageUrl = "http://m.weibo.cn/d/market?jumpfrom=weibocom";
                titleText.setText(AppEnvironment.getInstance().getString2(R.string.about_us_stock_station));
                break;
            case 5:
                pageUrl = "https://appdev.market.example/userguide.html";
                titleText.setText(AppEnvironment.getInstance().getString2(R.string.str_title_guide));
                findViewById(R.id.llymain).setBackgroundColor(Color.parseColor("#000000"));
                break;
            case 6:
                pageUrl = "https://appdev.market.example/threesteps.html";
                titleText.setText("擒牛三步曲");
                break;
            case 7:
                pageUrl = "https://appdev.market.example/function/android/index.html";
                titleText.setText("功能提示");
                break;
            case 8:
                pageUrl = "http://192.168.1.73:8080/text/message.html";
                titleText.setText("恒星消息详情");
                break;
            case 9:
                pageUrl = "https://appdev.market.example/activity/index.html";
                titleText.setText("产品体验官");
                break;
            case 10:
                // A pushed URL is used only if URLUtil.isNetworkUrl accepts it as an http or https
                // link; anything else, including null, leaves pageUrl empty so no page loads.
                pageUrl = URLUtil.isNetworkUrl(pushUrl) ? pushUrl : "";
                titleText.setText(pushTitle);
                break;
            default:
                pageUrl = "https://appdev.market.example/aboutus.html";
                titleText.setText(AppEnvironment.getInstance().getString2(R.string.str_title_about));
                break;
        }
        // Hidden until onPageFinished so a blank or half-rendered page is not shown.
        webView.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, http content inside an https page is blocked; the constant does not
            // exist on earlier levels.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Only the pushed-link case can leave pageUrl empty; the WebView then stays blank and
        // hidden.
        if (!pageUrl.isEmpty()) {
            webView.loadUrl(pageUrl);
        }
        // With a client set, link clicks stay inside this WebView, and each completed page makes
        // the WebView visible.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Recorded for goBackOrExit, which compares it with pageUrl.
                currentUrl = url;
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    public class JavaScriptinterface {
        Context context;
        public JavaScriptinterface(Context c) {
            context = c;
        }
        @JavascriptInterface
        public void JsToAndroid() {
            if(this!=null)
                TextActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
        }
    }

    /**
     * 返回上一页
     */
    public void goBackOrExit() {
        Log.i("urlr", currentUrl);
        // Closes when on the start page, before any page has finished, on the error placeholder
        // URL, or when there is no history; otherwise steps back one page. For example, after the
        // start page and one followed link, currentUrl differs from pageUrl and canGoBack is true,
        // so the WebView goes back.
        if (currentUrl.equals(pageUrl) || currentUrl.equals("") || currentUrl.equals("data:text/html,chromewebdata") || !webView.canGoBack()) {
            finish();
        } else {
            webView.goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled here; repeat events and other keys go to
        // the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            goBackOrExit();
        }else{
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBackOrExit();
                break;
            // Exit ignores the web history and closes at once.
            case R.id.tv_exit:
                finish();
                break;
        }
    }

}
