/*
 * Reacts to the share-again dialog shown by a web page: it updates the current user's share record
 * and tells the page the result. The map comes from the caller, keyed by userKey, and must already
 * hold a NewYearActiviBean for that key, since both methods call into that entry without a null
 * check. Each outcome sets the record's ok flag, calls the page's setToken with the login fields
 * and a status, and saves the whole map under share_count.
 */
package com.norralix.app.activity;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.network.mode.response.NewYearActiviBean;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.nicedialog.dialog.ShareAgainDialog;

import java.util.Map;

class ShareAgainCallback implements ShareAgainDialog.ResultCallBack {
    final WebBaseActivity.MyJavaScriptInterface jsInterface;
    final Map shareCounts;
    final String userKey;

    ShareAgainCallback(WebBaseActivity.MyJavaScriptInterface myjavascriptinterface, Map map, String s) {
        jsInterface = myjavascriptinterface;
        shareCounts = map;
        userKey = s;
    }

    @Override
    public void onCancel() {
        // The page is only called on an app host (see isAppPage). Cancelling always sends status 2
        // and then marks the record as not ok.
        if (WebSetTokenRunnable.isAppPage(jsInterface.activity2.webView.getUrl())) {
            jsInterface.activity2.webView.loadUrl((new StringBuilder("javascript:setToken('")).append(AccountUtil.getToken()).append("','").append(AppUtils.getVersionCode(BaseDialogActivity.getCurrentActivity())).append("','").append(1).append("','").append(AccountUtil.getUserId()).append("','").append(WebSetTokenRunnable.escapeJs(FriendshipManager.getInstance().getCurrentUser().getNickName())).append("','").append(WebSetTokenRunnable.escapeJs(FriendshipManager.getInstance().getCurrentUser().getPictureUrl())).append("','").append(WebSetTokenRunnable.escapeJs(FriendshipManager.getInstance().getCurrentUser().getCellphone())).append("','").append(2).append("')").toString());
        }
        ((NewYearActiviBean)shareCounts.get(userKey)).setOk(false);
        SPUtil.setMap("share_count", shareCounts);
    }

    @Override
    public void onSuccess() {
        int count;
        // The status is the share count capped at 2: a count of 1 gives 1, and a count of 3 gives
        // 2.
        if (((NewYearActiviBean)shareCounts.get(userKey)).getCount() > 1) {
            count = 2;
        } else {
            count = ((NewYearActiviBean)shareCounts.get(userKey)).getCount();
        }
        ((NewYearActiviBean)shareCounts.get(userKey)).setOk(true);
        if (WebSetTokenRunnable.isAppPage(jsInterface.activity2.webView.getUrl())) {
            jsInterface.activity2.webView.loadUrl((new StringBuilder("javascript:setToken('")).append(AccountUtil.getToken()).append("','").append(AppUtils.getVersionCode(BaseDialogActivity.getCurrentActivity())).append("','").append(1).append("','").append(AccountUtil.getUserId()).append("','").append(WebSetTokenRunnable.escapeJs(FriendshipManager.getInstance().getCurrentUser().getNickName())).append("','").append(WebSetTokenRunnable.escapeJs(FriendshipManager.getInstance().getCurrentUser().getPictureUrl())).append("','").append(WebSetTokenRunnable.escapeJs(FriendshipManager.getInstance().getCurrentUser().getCellphone())).append("','").append(count).append("')").toString());
        }
        // Saving the map keeps the ok flag and count for WebBaseViewClient, which reads
        // share_count again when the lottery page loads.
        SPUtil.setMap("share_count", shareCounts);
    }
}
