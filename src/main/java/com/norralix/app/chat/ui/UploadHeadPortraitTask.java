/*
 * Uploads the locally chosen group head portrait to /picHeader/ plus the file's name, using the
 * activity's uploader, signature and image callback. It picks a single or a sliced upload by file
 * size. Any exception shows a save-error toast.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.articles.upload.ImageUploadHelper;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.util.ToastUtil;
import com.tencent.cos.utils.FileUtils;

class UploadHeadPortraitTask implements Runnable {

    final GroupProfileActivity activity;
    final String sign;

    UploadHeadPortraitTask(GroupProfileActivity activity, String sign) {
        this.activity = activity;
        this.sign = sign;
    }

    @Override
    public void run() {
        String cosPath = "/picHeader/" + FileUtils.getFileName(activity.localImagePath);

        try {
            long fileSize = FileUtils.getFileLength(activity.localImagePath);
            // Integer division truncates to whole MiB: 20,971,519 bytes gives 19 and uploads in
            // one piece, while 20,971,520 bytes gives 20 and is sliced.
            long fileSizeM= fileSize/1024/1024;
            // files of 20 MB or more are uploaded in slices
            if (fileSizeM < 20) {
                ImageUploadHelper.uploadImage(activity.uploader, sign, cosPath, activity.localImagePath, activity.imgCallback);
            } else {
                ImageUploadHelper.uploadImageSliced(activity.uploader, sign, cosPath, activity.localImagePath, activity.imgCallback);
            }
        } catch (Exception e) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));
        }
    }
}
