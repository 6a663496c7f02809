/*
 * Drives page loading for a WebDaxinActivity's web view, much like WebBaseViewClient but with a
 * share button and handling of HTTP errors. onPageFinished records the URL and sets the title for
 * some pages. It shows the share button only on the makeanew subscribe, history and daxincalendar
 * pages, restores the web view into its container and, for same-host app pages, posts a
 * WebDaxinTokenRunnable after 200 ms. Network and HTTP errors show the empty view; SSL errors
 * cancel the load.
 */
package com.norralix.app.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebDaxinViewClient extends WebViewClient {
    final WebDaxinActivity activity;

    WebDaxinViewClient(WebDaxinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        activity.pageUrl = s;
        if (s.contains("makeanew") || activity.titleFlag) {
            activity.titleView.setText(webview.getTitle());
        }
        if (s.contains("makeanew/subscribe") || s.contains("makeanew/history") || s.contains("makeanew/daxincalendar")) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            activity.shareButton.setVisibility(0);
        } else {
            activity.shareButton.setVisibility(8);
        }
        if (activity.contentContainer.indexOfChild(activity.webView) == -1 && !activity.errorShown) {
            activity.contentContainer.removeAllViews();
            activity.contentContainer.addView(activity.webView);
        }
        activity.errorShown = false;
        activity.loadingView.stopLoading();
        String host = Uri.parse(activity.showUrl).getHost();
        // Unlike WebBaseViewClient, pages that fail this check are not made visible here; only the
        // runnable sets visibility.
        if (host != null && host.equals(Uri.parse(s).getHost()) && WebSetTokenRunnable.isAppPage(s)) {
            activity.handler.postDelayed(new WebDaxinTokenRunnable(this), 200L);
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
        // The SDK checks let only one error overload act on each API level.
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
    public void onReceivedHttpError(WebView webview, WebResourceRequest webresourcerequest, WebResourceResponse webresourceresponse) {
        super.onReceivedHttpError(webview, webresourcerequest, webresourceresponse);
        // Any HTTP error response, including one for a sub-resource of the page, shows the empty
        // view.
        activity.showEmptyView();
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Any SSL error cancels the load.
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest webresourcerequest) {
        webview.loadUrl(webresourcerequest.getUrl().toString());
        return super.shouldOverrideUrlLoading(webview, webresourcerequest);
    }
}
