package com.norralix.app.activity;

import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;

class WebDaxinTokenRunnable implements Runnable {
    final WebDaxinViewClient client;

    WebDaxinTokenRunnable(WebDaxinViewClient webdaxinviewclient) {
        client = webdaxinviewclient;
    }

    @Override
    public void run() {
        if (AccountUtil.isLogin()) {
            client.activity.webView.loadUrl((new StringBuilder("javascript:setToken('")).append(AccountUtil.getToken()).append("','").append(AppUtils.getVersionCode(BaseDialogActivity.getCurrentActivity())).append("','").append(1).append("','").append(AccountUtil.getUserId()).append("','").append(jsEscape(FriendshipManager.getInstance().getCurrentUser().getNickName())).append("','").append(jsEscape(FriendshipManager.getInstance().getCurrentUser().getPictureUrl())).append("','").append(jsEscape(FriendshipManager.getInstance().getCurrentUser().getCellphone())).append("','").append(1).append("')").toString());
        } else {
            client.activity.webView.loadUrl("javascript:setToken('1','1','0','1')");
        }
        if (client.activity.textSize == 100) {
            client.activity.webView.loadUrl("javascript:becomeBig()");
        }
        client.activity.webView.setVisibility(0);
    }

    private static String jsEscape(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '/' || c == ':' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
