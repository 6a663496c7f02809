/*
 * Passes the login state into a page loaded by WebBaseViewClient, which posts this runnable 200 ms
 * after an app page finishes; it also holds the host check and escaping helpers that the other web
 * classes share. A logged-in user with a current chat profile gets setToken with the escaped
 * token, app version, 1, user id, profile fields and the status from the client. A logged-out user
 * gets fixed values instead. Large text is then replayed when textSize is 100, and the web view is
 * made visible.
 */
package com.norralix.app.activity;

import android.net.Uri;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;

class WebSetTokenRunnable implements Runnable {
    final WebBaseViewClient client;
    final int status;

    WebSetTokenRunnable(WebBaseViewClient client, int status) {
        this.client = client;
        this.status = status;
    }

    @Override
    public void run() {
        if (AccountUtil.isLogin()) {
            // When the user is logged in but has no current profile, no setToken call is made, yet
            // the view is still shown below.
            if (FriendshipManager.getInstance().getCurrentUser() != null) {
                client.activity.webView.loadUrl((new StringBuilder("javascript:setToken('")).append(escapeJs(AccountUtil.getToken())).append("','").append(AppUtils.getVersionCode(BaseDialogActivity.getCurrentActivity())).append("','").append(1).append("','").append(escapeJs(AccountUtil.getUserId())).append("','").append(escapeJs(FriendshipManager.getInstance().getCurrentUser().getNickName())).append("','").append(escapeJs(FriendshipManager.getInstance().getCurrentUser().getPictureUrl())).append("','").append(escapeJs(FriendshipManager.getInstance().getCurrentUser().getCellphone())).append("','").append(status).append("')").toString());
            }
        } else {
            client.activity.webView.loadUrl("javascript:setToken('1','1','0','1')");
        }
        if (client.activity.textSize == 100) {
            client.activity.webView.loadUrl("javascript:becomeBig()");
        }
        client.activity.webView.setVisibility(0);
    }

    /**
     * Whether the page is on one of the app's own servers (the *.example and norralix.com hosts), the
     * only pages that are handed the login.
     */
    static boolean isAppPage(String url) {
        // A null URL, or one with no host, is never treated as an app page.
        String host = url == null ? null : Uri.parse(url).getHost();
        // Matching uses endsWith with the leading dot, so a.norralix.com matches, but the bare
        // norralix.com and xnorralix.com do not.
        return host != null && (host.endsWith(".example") || host.endsWith(".norralix.com"));
    }

    /**
     * Puts a value into a quoted JavaScript string literal: quotes, backslashes, control and markup
     * characters are escaped. The other token runnables and ShareAgainCallback use it too.
     */
    static String escapeJs(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
