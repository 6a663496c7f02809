/*
 * Uploads each picture picked on FeedBackActivity under the given feedback id. It walks
 * activity.pictures, skips the "add_picture" placeholder entry and builds a storage object name in
 * the picFeedBack area from the file name. It then hands the file to ImageUploadHelper with the
 * activity's articleManager and imgView.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.articles.upload.ImageUploadHelper;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.util.FileUtil;
import com.norralix.app.util.ToastUtil;
import com.tencent.cos.utils.FileUtils;

class FeedBackUploadTask implements Runnable {

    final FeedBackActivity activity;
    final String feedBackId;

    FeedBackUploadTask(FeedBackActivity activity, String feedbackId) {
        this.activity = activity;
        this.feedBackId = feedbackId;
    }

    @Override
    public void run() {
        for (String picturePath : activity.pictures) {
            if (!picturePath.equals("add_picture")) {
                String mImageName = FileUtil.getCosPath(FileUtils.getFileName(picturePath), "picFeedBack");
                try {
                    // Integer division gives whole MiB, rounded down: 20,971,519 bytes gives 19
                    // and takes the plain upload, while 20,971,520 bytes gives 20 and goes sliced.
                    long fileSize = FileUtils.getFileLength(picturePath) / 1024 / 1024;
                    if (fileSize < 20) {
                        ImageUploadHelper.uploadImage(activity.articleManager, feedBackId, mImageName, picturePath, activity.imgView);
                    } else {
                        ImageUploadHelper.uploadImageSliced(activity.articleManager, feedBackId, mImageName, picturePath, activity.imgView);
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.comment_edit_submit_fail));
                }
            }
        }
    }
}
