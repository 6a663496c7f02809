/*
 * Drives page loading for a WebBaseActivity's web view. onPageStarted starts the loading view.
 * onPageFinished stops it, turns image loading on, puts the web view back into the content
 * container unless an error view was shown, and sets the title for some pages. For pages on the
 * same host as showUrl that also pass isAppPage, it posts a WebSetTokenRunnable 200 ms later; that
 * runnable passes the login state and shows the web view, while other pages are shown at once.
 * Load errors show the empty view, and SSL errors cancel the load.
 */
package com.norralix.app.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.format.DateUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.network.mode.response.NewYearActiviBean;
import com.norralix.app.util.SPUtil;

import java.util.Map;

class WebBaseViewClient extends WebViewClient {
    final WebBaseActivity activity;

    WebBaseViewClient(WebBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        int i = 0;
        super.onPageFinished(webview, s);
        // Turns automatic image loading back on if it was off when the page finished.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
        // The web view is re-added only when it is not already a child and errorShown is false;
        // the flag is then cleared for the next page.
        if (activity.contentContainer.indexOfChild(activity.webView) == -1 && !activity.errorShown) {
            activity.contentContainer.removeAllViews();
            activity.contentContainer.addView(activity.webView);
        }
        activity.errorShown = false;
        // The title is taken from the page for URLs containing makeanew, or for any URL when
        // titleFlag is set.
        if (s.contains("makeanew") || activity.titleFlag) {
            activity.titleView.setText(webview.getTitle());
        }
        activity.loadingView.stopLoading();
        // i stays 0 unless this is the lottery page and the current user has a share record dated
        // today. In that case it is the stored count if ok, and 2 otherwise. Example: ok with
        // count 1 gives 1, not ok gives 2, and a record from yesterday gives 0.
        if (s.contains("lottery/index.html")) {
            activity.loadingView.stopLoading();
            Map shareCounts = SPUtil.getMapO("share_count");
            String s1 = String.valueOf(FriendshipManager.getInstance().getCurrentUser().getUserId());
            // Today's share record of the current user decides the share state passed to the page
            if (shareCounts != null && shareCounts.get(s1) != null && String.valueOf(((NewYearActiviBean)shareCounts.get(s1)).getUserid()).equals(s1) && DateUtils.isToday(((NewYearActiviBean)shareCounts.get(s1)).getDate())) {
                if (((NewYearActiviBean)shareCounts.get(s1)).isOk()) {
                    i = ((NewYearActiviBean)shareCounts.get(s1)).getCount();
                } else {
                    i = 2;
                }
            }
        }
        String host = Uri.parse(activity.showUrl).getHost();
        // Both hosts must match and the URL must be an app page; a showUrl with no host skips the
        // token step.
        if (host != null && host.equals(Uri.parse(s).getHost()) && WebSetTokenRunnable.isAppPage(s)) {
            // The runnable makes the web view visible itself after passing the token and status i.
            activity.handler.postDelayed(new WebSetTokenRunnable(this, i), 200L);
        } else {
            // 0 is View.VISIBLE.
            activity.webView.setVisibility(0);
        }
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        activity.loadingView.startLoading();
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1) {
        super.onReceivedError(webview, i, s, s1);
        // Only one of the two onReceivedError overloads acts on a given API level: the old one
        // below 23 and the request-based one from 23 on, so the empty view is shown once per
        // error.
        if (Build.VERSION.SDK_INT < 23) {
            activity.showEmptyView();
        }
    }

    @Override
    public void onReceivedError(WebView webview, WebResourceRequest webresourcerequest, WebResourceError webresourceerror) {
        super.onReceivedError(webview, webresourcerequest, webresourceerror);
        if (Build.VERSION.SDK_INT >= 23) {
            activity.showEmptyView();
        }
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Any SSL error cancels the load; no empty view is shown for it here.
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest webresourcerequest) {
        webview.loadUrl(webresourcerequest.getUrl().toString());
        return super.shouldOverrideUrlLoading(webview, webresourcerequest);
    }
}
