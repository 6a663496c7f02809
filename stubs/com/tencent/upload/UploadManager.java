// Replacement for Tencent's upload SDK: stores the uploaded photo in a store on this device (the app's files,
// folder upload/<bucket>/<file id>) and hands back its address through the task's listener.
package com.tencent.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

public class UploadManager {
    private final Context context;
    private final String appId;
    private final Const.FileType fileType;

    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.fileType = fileType;
    }

    /** False when the task can't start (no file or no signature); the listener is told either way. */
    public boolean upload(PhotoUploadTask task) {
        IUploadTaskListener listener = task.getListener();
        File source = task.getFilePath() == null ? null : new File(task.getFilePath());
        if (TextUtils.isEmpty(task.getAuth())) {
            failed(listener, -96, "no signature");
            return false;
        }
        if (source == null || !source.isFile()) {
            failed(listener, -1, "no such file");
            return false;
        }
        String fileId = TextUtils.isEmpty(task.getFileId()) ? UUID.randomUUID() + "_" + source.getName() : task.getFileId();
        File target = new File(new File(context.getFilesDir(), "upload/" + task.getBucket()), fileId.replaceFirst("^/+", ""));
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            Files.copy(source.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            failed(listener, -3, String.valueOf(e.getMessage()));
            return false;
        }
        FileInfo info = new FileInfo();
        info.fileId = fileId;
        info.url = Uri.fromFile(target).toString();
        if (listener != null) {
            long size = source.length();
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onUploadProgress(size, size);
                listener.onUploadSucceed(info);
            });
        }
        return true;
    }

    private static void failed(IUploadTaskListener listener, int code, String msg) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUploadFailed(code, msg));
        }
    }
}
