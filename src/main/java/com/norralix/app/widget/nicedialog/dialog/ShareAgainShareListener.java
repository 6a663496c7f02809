/*
 * Handles a finished Umeng share for ShareAgainDialog by notifying the dialog's callback,
 * recording a tracking event with the platform name, then dismissing the dialog.
 */
package com.norralix.app.widget.nicedialog.dialog;

import com.norralix.app.storage.StorageManager;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareAgainShareListener extends UMShareListenerImpl {

    final ShareAgainDialog dialog;

    ShareAgainShareListener(ShareAgainDialog shareAgainDialog) {
        dialog = shareAgainDialog;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The callback is optional; a null one is skipped, but tracking and dismissal still run.
        if (dialog.callback!=null){
            dialog.callback.onSuccess();
        }
        StorageManager.getInstance().trackClickInfo("zzf-fx",platform.name());
        dialog.dismissAllowingStateLoss();
    }

}
