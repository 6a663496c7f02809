// Replacement for Tencent's upload SDK: a photo to upload.
package com.tencent.upload.task.impl;

import com.tencent.upload.task.IUploadTaskListener;

public class PhotoUploadTask {
    private final String filePath;
    private final IUploadTaskListener listener;
    private String bucket;
    private String fileId;
    private String auth;

    public PhotoUploadTask(String filePath, IUploadTaskListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    public String getFilePath() {
        return filePath;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    /** The upload signature the app's backend hands out. */
    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getAuth() {
        return auth;
    }
}
