/*
 * Handles messages on the looper of the thread that created it. It ignores msg.what, so any
 * message shows the images and then builds the folder popup.
 */
package com.norralix.app.imageloader;

import android.os.Handler;
import android.os.Message;

class SelectHandler extends Handler {
    final PhotosSelectActivity activity;

    SelectHandler(PhotosSelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        //初始化展示文件夹的GridView
        activity.showImages();
        //初始化文件夹列表popupWindow
        activity.showDirPopup();
    }
}
