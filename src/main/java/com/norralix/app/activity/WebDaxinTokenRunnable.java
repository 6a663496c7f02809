/*
 * Runs after a WebDaxinActivity page finishes. It passes the login to the page through setToken,
 * or a fixed set of values when logged out, then replays large text if textSize is 100 and finally
 * shows the web view.
 */
package com.norralix.app.activity;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;

class WebDaxinTokenRunnable implements Runnable {
    final WebDaxinViewClient client;

    WebDaxinTokenRunnable(WebDaxinViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (AccountUtil.isLogin()) {
            // The status argument is always 1 here. The nickname, picture URL and phone go through
            // escapeJs, so quotes in them stay inside the JavaScript string.
            client.activity.webView.loadUrl((new StringBuilder("javascript:setToken('")).append(AccountUtil.getToken()).append("','").append(AppUtils.getVersionCode(BaseDialogActivity.getCurrentActivity())).append("','").append(1).append("','").append(AccountUtil.getUserId()).append("','").append(WebSetTokenRunnable.escapeJs(FriendshipManager.getInstance().getCurrentUser().getNickName())).append("','").append(WebSetTokenRunnable.escapeJs(FriendshipManager.getInstance().getCurrentUser().getPictureUrl())).append("','").append(WebSetTokenRunnable.escapeJs(FriendshipManager.getInstance().getCurrentUser().getCellphone())).append("','").append(1).append("')").toString());
        } else {
            client.activity.webView.loadUrl("javascript:setToken('1','1','0','1')");
        }
        if (client.activity.textSize == 100) {
            client.activity.webView.loadUrl("javascript:becomeBig()");
        }
        // 0 is View.VISIBLE; the web view is shown whether or not the user is logged in.
        client.activity.webView.setVisibility(0);
    }
}
