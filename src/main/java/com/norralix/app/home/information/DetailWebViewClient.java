/*
 * Drives the detail page's loading UI from WebView callbacks. An error callback marks the
 * fragment's load as failed, and page start starts the loading animation. Page finish puts either
 * the WebView or an empty view with a reload button into the fragment's container, then stops the
 * animation. Links are loaded inside the same WebView. All state lives on
 * InformationDetailFragment, whose package-visible fields this client reads and writes directly.
 */
package com.norralix.app.home.information;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

    final InformationDetailFragment fragment;

    DetailWebViewClient(InformationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.setLoadError();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.loadingView.startLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The flag may have been set by onReceivedError or by the chrome client's title check;
        // either way a failed load shows the empty view instead of the page.
        if (fragment.loadError) {
            fragment.container.removeAllViews();
            fragment.showEmptyView();
            fragment.container.addView(fragment.emptyView);
        } else {
            fragment.container.removeAllViews();
            fragment.container.addView(fragment.webView);
        }
        // Reset after each finished page so a later load, such as the reload button's, starts
        // without the old failure.
        fragment.loadError = false;
        if (url.contains("makeanew")) {
            fragment.titleView.setText(view.getTitle());
        }

        fragment.loadingView.stopLoading();
        fragment.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= 21) {
            String url = request.getUrl().toString();
            if (!url.startsWith("intent://params=")) {
                view.loadUrl(url);
            }
        } else {
            view.loadUrl(request.toString());
        }
        return true;
    }
}
