/*
 * Handles the result of the IM SDK logout started by IMManager.logout2. A failure is only logged.
 * On success, the cached IM identity and signature are cleared and the chat config, friendship and
 * group managers are reset. The stored login user's IM sig is also blanked, so a later login2
 * finds an empty sig and does not call the SDK login.
 */
package com.norralix.app.chat.tencentim;

import com.norralix.app.chat.tencentim.event.ChatConfigHelper;
import com.norralix.app.chat.tencentim.model.CurrentUserManager;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.model.GroupManager;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.tencent.imsdk.TIMCallBack;

//IM登出回调
class IMLogoutCallback implements TIMCallBack {

    final IMManager manager;

    IMLogoutCallback(IMManager imManager) {
        manager = imManager;
    }

    @Override
    public void onError(int code, String desc) {
        Logger.e("TxCloudManager", "Im退出失败！");
    }

    @Override
    public void onSuccess() {
        Logger.e("TxCloudManager", "Im退出成功！");

        CurrentUserManager.getInstance().setIdentifier(null);
        CurrentUserManager.getInstance().setUserSig("");
        ChatConfigHelper.getInstance().reset();
        FriendshipManager.getInstance().release();
        GroupManager.getInstance().release();
        // Only the sig is cleared and the stored user stays; nothing is written when no user was
        // stored.
        User loginUser = SPUtil.getObject("key_store_user_info", User.class);
        if (loginUser != null) {
            loginUser.setImSig("");
            SPUtil.putObject("key_store_user_info", loginUser);
        }

    }
}
