/*
 * Queries the device's external image store, most recently modified first, and fills
 * PhotosSelectActivity's allImages with one ImageInfo per file that still exists. The first time a
 * parent folder appears, it lists that folder's images and records an ImageFolder. scanCount and
 * imageDir track the folder with the most images. At the end it closes the cursor, sets
 * uniquePaths to null and sends an empty message to scanHandler.
 */
package com.norralix.app.imageloader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

class MediaScanTask implements Runnable {
    final PhotosSelectActivity activity;

    MediaScanTask(PhotosSelectActivity activity) { this.activity = activity; }
    @Override
    public void run() {

        ContentResolver contentResolver = activity.getContentResolver();

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // A null selection returns every image row. The DESC sort means the first row seen in a
        // folder, which becomes its first image path, is that folder's most recently modified one.
        Cursor mCursor = contentResolver.query(mImageUri, new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        activity.allImages.clear();
        while (mCursor.moveToNext()) {
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

            // Rows with an empty path or a missing file are skipped and add no ImageInfo.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {

                File parentFile = new File(path).getParentFile();
                if (parentFile != null) {
                    String parentPath = parentFile.getAbsolutePath();

                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setFilePath(path);
                    imageInfo.setParentFile(parentPath);
                    activity.allImages.add(imageInfo);

                    // uniquePaths makes each folder count once even though many rows share it. It
                    // must be non-null when run starts, because it is set to null at the end.
                    if (!activity.uniquePaths.contains(parentPath)) {
                        activity.uniquePaths.add(parentPath);

                        // A folder whose listing is null or empty gets no ImageFolder, though its
                        // images stay in allImages.
                        String[] imageArr = activity.listImageNames(parentFile);
                        if (imageArr != null && imageArr.length != 0) {
                            // 图片的数量
                            int picSize = imageArr.length;
                            ImageFolder imageFolder = new ImageFolder();
                            // 保存文件夹的路径
                            imageFolder.setDirPath(parentPath);
                            imageFolder.setFirstImagePath(path);
                            imageFolder.setImageCount(picSize);
                            activity.imageDirs.add(imageFolder);
                            // Strict greater-than keeps the earlier folder on a tie, so two
                            // folders with 5 images each leave imageDir at the first one met.
                            if (picSize > activity.scanCount) {
                                activity.scanCount = picSize;
                                activity.imageDir = parentFile;
                            }
                        }
                    }
                }
            }
        }
        mCursor.close();
        activity.uniquePaths = null;
        activity.scanHandler.sendEmptyMessage(0x0110);
    }

}
