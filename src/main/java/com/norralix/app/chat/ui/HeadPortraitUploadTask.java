/*
 * Uploads the image at ChooseFriendActivity's path as a head portrait, stored under "/picHeader/"
 * plus its file name, choosing plain or sliced upload by file size.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.articles.upload.ImageUploadHelper;
import com.norralix.app.util.ToastUtil;
import com.tencent.cos.utils.FileUtils;

class HeadPortraitUploadTask implements Runnable {
    final ChooseFriendActivity activity;
    final String sign;

    HeadPortraitUploadTask(ChooseFriendActivity activity, String sign) {
        this.activity = activity;
        this.sign = sign;
    }

    @Override
    public void run() {
        // Only the file name is kept, so "/x/y/a.jpg" becomes "/picHeader/a.jpg".
        String remotePath = "/picHeader/" + FileUtils.getFileName(this.activity.path);

        try {
            // Integer division rounds down to whole megabytes: a 19.9 MB file gives 19 and is
            // uploaded plainly, while a 20.5 MB file gives 20 and is sliced.
            if (FileUtils.getFileLength(this.activity.path) / 1024L / 1024L < 20L) {
                ImageUploadHelper.uploadImage(this.activity.uploader, this.sign, remotePath, this.activity.path, this.activity.sendImgView);
            } else {
                // 20M及以上的文件
                ImageUploadHelper.uploadImageSliced(this.activity.uploader, this.sign, remotePath, this.activity.path, this.activity.sendImgView);
            }

        } catch (Exception e) {
            // On any exception the handler gets empty message 0, and a save-error toast is shown.
            this.activity.handler.sendEmptyMessage(0);
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));
        }
    }
}
