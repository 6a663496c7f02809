/*
 * Starts uploading the avatar picture at MyInfoActivity1's localPicturePath through the activity's
 * uploader. The remote path is /picHeader/ followed by the local file name. The picture's size
 * decides between a single-request upload and a sliced one.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.articles.upload.ImageUploadHelper;
import com.norralix.app.util.ToastUtil;
import com.tencent.cos.utils.FileUtils;

class HeadPortraitUploadTask implements Runnable {
    final MyInfoActivity1 activity;
    final String path;

    HeadPortraitUploadTask(MyInfoActivity1 activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        // The remote name and the size come from localPicturePath, while path is passed through to
        // the helper unchanged.
        String remotePath = "/picHeader/" + FileUtils.getFileName(activity.localPicturePath);
        try {
            // Two integer divisions by 1024 give whole megabytes, rounded down. For example, 20.9
            // MB becomes 20 and takes the sliced branch, while 19.9 MB becomes 19 and takes the
            // single upload.
            long size = FileUtils.getFileLength(activity.localPicturePath) / 1024L / 1024L;
            // files of 20 MB and more are uploaded in slices
            if (size < 20L) {
                ImageUploadHelper.uploadImage(activity.uploader, path, remotePath, activity.localPicturePath, activity.sendImgView);
            } else {
                ImageUploadHelper.uploadImageSliced(activity.uploader, path, remotePath, activity.localPicturePath, activity.sendImgView);
            }
        } catch (Exception e) {
            // Only exceptions thrown while sizing the file or starting the upload land here; the
            // dialog is then closed and the save-error toast shown.
            activity.loadingDialog.dismiss();
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.my_headportrait_save_error));
        }
    }
}
