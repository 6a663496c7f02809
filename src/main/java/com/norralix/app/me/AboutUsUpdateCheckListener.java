/*
 * Callback given to UpdateManager when the update row of AboutUsActivity is clicked; on LATEST it
 * shows the already-newest toast, and any other message code, including NEW_VERSION, causes no
 * action here.
 */
package com.norralix.app.me;

import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.UpdateManageListener;
import com.norralix.app.util.UpdateManager;

class AboutUsUpdateCheckListener implements UpdateManageListener { final AboutUsUpdateClickListener outer; AboutUsUpdateCheckListener(AboutUsUpdateClickListener outer) { this.outer = outer; }@Override
    public void backcall(int msg) {
        switch (msg) {
            case UpdateManager.LATEST:
                //已经是最新
                ToastUtil.showShort("已经是最新版本");
                break;
            default:
                break;
        }
    }}
