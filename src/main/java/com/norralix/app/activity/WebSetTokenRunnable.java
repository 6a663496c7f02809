package com.norralix.app.activity;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;

class WebSetTokenRunnable implements Runnable {
    final WebBaseViewClient client;
    final int status;

    WebSetTokenRunnable(WebBaseViewClient webbaseviewclient, int i) {
        client = webbaseviewclient;
        status = i;
    }

    @Override
    public void run() {
        if (AccountUtil.isLogin()) {
            if (FriendshipManager.getInstance().getCurrentUser() != null) {
                client.activity.webView.loadUrl((new StringBuilder("javascript:setToken('")).append(AccountUtil.getToken()).append("','").append(AppUtils.getVersionCode(BaseDialogActivity.getCurrentActivity())).append("','").append(1).append("','").append(AccountUtil.getUserId()).append("','").append(FriendshipManager.getInstance().getCurrentUser().getNickName()).append("','").append(FriendshipManager.getInstance().getCurrentUser().getPictureUrl()).append("','").append(FriendshipManager.getInstance().getCurrentUser().getCellphone()).append("','").append(status).append("')").toString());
            }
        } else {
            client.activity.webView.loadUrl("javascript:setToken('1','1','0','1')");
        }
        if (client.activity.textSize == 100) {
            client.activity.webView.loadUrl("javascript:becomeBig()");
        }
        client.activity.webView.setVisibility(0);
    }
}
