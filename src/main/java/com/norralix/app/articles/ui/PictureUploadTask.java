/*
 * Uploads each picture path held in TopicListActivity.filePaths through ImageUploadHelper into the
 * given folder, skipping the "add_picture" entry. Each file's remote path is built from its file
 * name under "picDynamic". The file's size picks the upload mode, and results go to
 * activity.sendImgCallback.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.articles.upload.ImageUploadHelper;
import com.norralix.app.util.FileUtil;
import com.norralix.app.util.ToastUtil;
import com.tencent.cos.utils.FileUtils;

class PictureUploadTask implements Runnable {

    final TopicListActivity activity;
    final String folder;

    PictureUploadTask(TopicListActivity activity, String folder) {
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void run() {
        for (String filePath : activity.filePaths) {
            if (!filePath.equals("add_picture")) {
                String cosPath = FileUtil.getCosPath(FileUtils.getFileName(filePath), "picDynamic");
                try {
                    long fileSize = FileUtils.getFileLength(filePath);
                    // files of 20 MB or more use the sliced upload
                    if (fileSize / 1024L / 1024L < 20L) {
                        ImageUploadHelper.uploadImage(
                                activity.imageUploader,
                                folder,
                                cosPath,
                                filePath,
                                activity.sendImgCallback);
                    } else {
                        ImageUploadHelper.uploadImageSliced(
                                activity.imageUploader,
                                folder,
                                cosPath,
                                filePath,
                                activity.sendImgCallback);
                    }
                } catch (Exception ex) {
                    ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.comment_edit_submit_fail));
                }
            }
        }
    }
}
