// Replacement for Tencent COS (object storage): stores the uploaded file in a store on this device (the app's
// files, folder cos/<bucket>/<path>) and hands back its address through the request's listener.
package com.tencent.cos;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.cos.utils.SHA1Utils;

import java.io.File;
import java.nio.file.Files;

public class COSClient {
    private final Context context;
    private final String appId;
    private final COSConfig config;

    public COSClient(Context context, String appId, COSConfig config, String persistenceId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.config = config;
    }

    public PutObjectResult putObject(PutObjectRequest request) {
        PutObjectResult result = new PutObjectResult();
        File source = request.getSrcPath() == null ? null : new File(request.getSrcPath());
        String path = request.getCosPath() == null ? "" : request.getCosPath().replaceFirst("^/+", "");
        File target = new File(new File(context.getFilesDir(), "cos/" + request.getBucket()), path);
        // Any non-empty signature is accepted in this stub, whereas the COS service checks the
        // signature against the bucket's keys and refuses one that does not match.
        if (TextUtils.isEmpty(request.getSign())) {
            fail(result, -96, "no signature");
        } else if (source == null || !source.isFile()) {
            fail(result, -1, "no such file");
        } else if (path.isEmpty() || path.endsWith("/")) {
            fail(result, -2, "no file name in the path");
        } else if ("1".equals(request.getInsertOnly()) && target.exists()) {
            fail(result, -4018, "a file is stored under this path already");
        } else if (request.getSha() != null && !request.getSha().equalsIgnoreCase(SHA1Utils.getFileSha1(source.getPath()))) {
            fail(result, -5, "the file does not match its SHA-1");
        } else {
            try {
                File dir = target.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IllegalStateException("cannot create " + dir);
                }
                // The file is copied whole in one step and the request's slice settings are never
                // read, unlike the SDK, which can upload a large file in slices.
                Files.copy(source.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                result.code = 0;
                result.msg = "SUCCESS";
                result.source_url = Uri.fromFile(target).toString();
                result.access_url = result.source_url;
                result.resource_path = "/" + appId + "/" + request.getBucket() + "/" + path;
            } catch (Exception e) {
                fail(result, -3, String.valueOf(e.getMessage()));
            }
        }
        IUploadTaskListener listener = request.getListener();
        if (listener != null) {
            long size = source == null ? 0 : source.length();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result.code == 0) {
                    listener.onProgress(request, size, size);
                    listener.onSuccess(request, result);
                } else {
                    listener.onFailed(request, result);
                }
            });
        }
        return result;
    }

    private static void fail(COSResult result, int code, String msg) {
        result.code = code;
        result.msg = msg;
    }
}
