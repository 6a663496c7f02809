/*
 * Avatar-upload failure path for MyInfoActivity1: it closes the loading dialog and shows the
 * save-error toast. Because it touches views, it needs to run on the main thread.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.util.ToastUtil;

class HeadPortraitUploadFailTask implements Runnable {
    final MyInfoActivity1 activity;

    HeadPortraitUploadFailTask(MyInfoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));
    }
}
