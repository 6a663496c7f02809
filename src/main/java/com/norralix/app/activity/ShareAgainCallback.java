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

    private static String jsEscape(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void onCancel() {
        jsInterface.activity2.webView.loadUrl((new StringBuilder("javascript:setToken('")).append(AccountUtil.getToken()).append("','").append(AppUtils.getVersionCode(BaseDialogActivity.getCurrentActivity())).append("','").append(1).append("','").append(AccountUtil.getUserId()).append("','").append(jsEscape(FriendshipManager.getInstance().getCurrentUser().getNickName())).append("','").append(jsEscape(FriendshipManager.getInstance().getCurrentUser().getPictureUrl())).append("','").append(jsEscape(FriendshipManager.getInstance().getCurrentUser().getCellphone())).append("','").append(2).append("')").toString());
        ((NewYearActiviBean)shareCounts.get(userKey)).setOk(false);
        SPUtil.setMap("share_count", shareCounts);
    }

    @Override
    public void onSuccess() {
        int count;
        if (((NewYearActiviBean)shareCounts.get(userKey)).getCount() > 1) {
            count = 2;
        } else {
            count = ((NewYearActiviBean)shareCounts.get(userKey)).getCount();
        }
        ((NewYearActiviBean)shareCounts.get(userKey)).setOk(true);
        jsInterface.activity2.webView.loadUrl((new StringBuilder("javascript:setToken('")).append(AccountUtil.getToken()).append("','").append(AppUtils.getVersionCode(BaseDialogActivity.getCurrentActivity())).append("','").append(1).append("','").append(AccountUtil.getUserId()).append("','").append(jsEscape(FriendshipManager.getInstance().getCurrentUser().getNickName())).append("','").append(jsEscape(FriendshipManager.getInstance().getCurrentUser().getPictureUrl())).append("','").append(jsEscape(FriendshipManager.getInstance().getCurrentUser().getCellphone())).append("','").append(count).append("')").toString());
        SPUtil.setMap("share_count", shareCounts);
    }
}
