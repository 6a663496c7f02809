/*
 * Runs after a purchase page finishes loading: it passes the login state to the page's setToken
 * script, enlarges the text if needed and then shows the web view.
 */
package com.norralix.app.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;

class WebPurchaseSetTokenRunnable implements Runnable {
    final WebPurchaseWebViewClient client;

    WebPurchaseSetTokenRunnable(WebPurchaseWebViewClient webPurchaseWebViewClient) {
        this.client = webPurchaseWebViewClient;
    }

    @Override
    public void run() {
        // Pass the login state to the page script
        if (AccountUtil.isLogin() && isStartOrigin(this.client.activity.webView)) {
            this.client.activity.webView.loadUrl("javascript:setToken('" + AccountUtil.getToken() + "','" + AppUtils.getVersionCode(BaseDialogActivity.getCurrentActivity()) + "','1','" + AccountUtil.getUserId() + "')");
        } else {
            this.client.activity.webView.loadUrl("javascript:setToken('1','1','0','1')");
        }
        // Only a textSize of exactly 100 triggers the page's enlarge script.
        if (this.client.activity.textSize == 100) {
            this.client.activity.webView.loadUrl("javascript:becomeBig()");
        }
        // Visibility 0 is View.VISIBLE, so the page appears only after the scripts have been
        // queued.
        this.client.activity.webView.setVisibility(0);
    }

    /**
     * Hosts compare case-insensitively, while ports compare as Uri.getPort values, which are -1
     * when no port is written; so a start URL without a port and a current URL that names port 443
     * count as different. An empty history or a null URL returns false.
     */
    private static boolean isStartOrigin(WebView webView) {
        WebBackForwardList history = webView.copyBackForwardList();
        String currentUrl = webView.getUrl();
        if (history == null || history.getSize() == 0 || currentUrl == null) {
            return false;
        }
        String startUrl = history.getItemAtIndex(0).getUrl();
        if (startUrl == null) {
            return false;
        }
        Uri start = Uri.parse(startUrl);
        Uri current = Uri.parse(currentUrl);
        return start.getHost() != null
                && start.getHost().equalsIgnoreCase(current.getHost())
                && TextUtils.equals(start.getScheme(), current.getScheme())
                && start.getPort() == current.getPort();
    }
}
