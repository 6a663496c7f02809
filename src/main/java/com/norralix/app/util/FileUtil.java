package com.norralix.app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.norralix.app.base.AppEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件路径：缓存目录、临时文件、选中文件的路径与上传到 COS 的路径。
 */
public class FileUtil {

    public enum FileType {
        IMG
    }

    private static File cacheDir() {
        return AppEnvironment.getInstance().getContext().getCacheDir();
    }

    /**
     * 缓存目录下的文件路径
     */
    public static String getCacheFilePath(String fileName) {
        return new File(cacheDir(), fileName).getAbsolutePath();
    }

    /**
     * 缓存目录下新建的临时文件，建不了时为 null
     */
    public static File getTempFile(FileType type) {
        try {
            // The prefix "img" meets createTempFile's minimum of three characters. A random part
            // is added to the name, so repeated calls give distinct files.
            return File.createTempFile(type.name().toLowerCase(), type == FileType.IMG ? ".jpg" : null, cacheDir());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 上传到 COS 的路径：/目录/时间_文件名
     */
    public static String getCosPath(String fileName, String folder) {
        // Example: "a.jpg" in folder "avatar" gives "/avatar/<current millis>_a.jpg". The
        // timestamp keeps repeated uploads of one name apart.
        return "/" + folder + "/" + System.currentTimeMillis() + "_" + fileName;
    }

    /**
     * 选中文件（file:// 或 content://）的本地路径；拿不到路径时复制到缓存目录
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                // A row whose _data is null falls through to copying, just like a missing row.
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (IllegalArgumentException e) {
                // 没有 _data 列，下面复制一份
            } finally {
                cursor.close();
            }
        }
        // The copy is named with the current millis plus the URI's last path segment, to avoid
        // reusing an earlier copy.
        File target = new File(cacheDir(), System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // If openInputStream gives null, the loop never runs and the path of the empty target
            // file is returned.
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return target.getAbsolutePath();
    }
}
