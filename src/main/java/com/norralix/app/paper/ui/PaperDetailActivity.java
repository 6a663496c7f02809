/*
 * Shows the web page of an app that is not installed, taking the page address and title from the
 * "url" and "name" extras. The WebView runs JavaScript and prefers cached content.
 * DetailWebViewClient keeps link navigation inside the WebView, and the back key steps through
 * page history before closing the screen. On destroy, the activity sets a window-manager field on
 * a static WebView config object to null through reflection, then tears the WebView down.
 */
package com.norralix.app.paper.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

import java.lang.reflect.Field;

public class PaperDetailActivity extends BaseStatusBarActivity {
    private WebView webView;
    private TextView titleView;
    private String url;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.paper_detail);
        webView = (WebView) findViewById(R.id.web);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("name");
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        Logger.i("loadUrl:"+url);
        webView.loadUrl(url);
        webView.setWebViewClient(new DetailWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A cached page is used whenever one exists, even a stale one, and the network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this
        ));
    }


    /**
     * Follows the type of WebView's mWebViewCore field, then the type of its mBrowserFrame field,
     * to the static sConfigCallback object, and sets that object's mWindowManager field. A null
     * callback returns early. Any reflection exception, such as a missing field, is swallowed, so
     * the call then changes nothing.
     */
    public  void setConfigWindowManager(WindowManager windowManager) {
        try {
            Class<?> webview = null;
            webview = WebView.class.getDeclaredField("mWebViewCore").getType();
            Class<?> browserFrameClass = webview.getDeclaredField("mBrowserFrame").getType();
            Class<?> sConfigCalbackClass = browserFrameClass.getDeclaredField("sConfigCallback").getType();

            Field sConfigCalbackField = browserFrameClass.getDeclaredField("sConfigCallback");
            sConfigCalbackField.setAccessible(true);

            // The field is static, so it is read with a null instance.
            Object sConfigCalbackObject = sConfigCalbackField.get(null);
            if (sConfigCalbackObject == null)
                return;

            Field sWindowManager = sConfigCalbackClass.getDeclaredField("mWindowManager");
            sWindowManager.setAccessible(true);
            sWindowManager.set(sConfigCalbackObject, windowManager);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setConfigWindowManager(null);
        // The field is nulled after destroy, so the teardown runs at most once.
        if (webView != null) {
            webView.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // When there is no page history, finish() runs and the key event still goes on to
            // super.onKeyDown.
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
