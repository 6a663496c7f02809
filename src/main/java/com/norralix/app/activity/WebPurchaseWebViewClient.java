/*
 * Drives the purchase web view's loading indicator and token handoff: onPageStarted starts the
 * indicator, and onPageFinished stops it and posts WebPurchaseSetTokenRunnable 200 ms later, so
 * the token script runs against the finished page.
 */
package com.norralix.app.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPurchaseWebViewClient extends WebViewClient {
    final WebPurchaseActivity activity;

    WebPurchaseWebViewClient(WebPurchaseActivity webPurchaseActivity) {
        this.activity = webPurchaseActivity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling the handler aborts the load whenever the certificate check fails.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        this.activity.loadingView.startLoading();
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.activity.loadingView.stopLoading();
        this.activity.handler.postDelayed(new WebPurchaseSetTokenRunnable(this), 200);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Every navigation is loaded in this same WebView, and returning true tells the WebView
        // that the app has handled it.
        webView.loadUrl(str);
        return true;
    }
}
