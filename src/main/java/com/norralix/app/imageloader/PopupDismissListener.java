/*
 * Runs when the folder popup closes and sets the select activity's window alpha to 1.0, so the
 * window is drawn fully opaque again.
 */
package com.norralix.app.imageloader;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PhotosSelectActivity activity;

    PopupDismissListener(PhotosSelectActivity activity) {this.activity = activity;}
    @Override
    public void onDismiss() {
        // 恢复背景亮度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
