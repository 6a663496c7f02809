/*
 * Records a click event through StorageManager. Then, only if AccountUtil reports a logged-in
 * user, it opens a fixed subscription page in WebDaxinActivity over the current activity.
 */
package com.norralix.app.board;

import android.view.View;

import com.norralix.app.activity.WebDaxinActivity;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;

class SubscribeClickListener implements View.OnClickListener {
    final SimpleBroadActivity activity;

    SubscribeClickListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the login check, so the click is counted even when no page opens.
        StorageManager.getInstance().trackClickInfo("sy_zddx", "中签榜");
        if (AccountUtil.checkLoginState()) {
            WebDaxinActivity.start(BaseDialogActivity.getCurrentActivity(), "https://ipo.example/makeanew/subscribe.html", "", false);
        }
    }
}
