/*
 * Creates JPEG files under the folder from SDUtil.getPicUrl() and writes bitmaps into them. Camera
 * and upload targets are pre-created empty files returned as file URIs. Stored images get a path
 * built from the clock and a random int, and saveCompressedImage writes them after ImageUtil has
 * resized the source. saveBitmap writes into a folder the caller gives, then registers the file
 * with the media store and a scanner broadcast.
 */
package com.norralix.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * 存储卡工具类
 */
public class StorageUtils {

    /**
     * 获取一个新的通过相机拍照生成的路径
     */
    public static Uri getNewCacheImageFileUri(Context context) {
        // The name changes each millisecond; two calls in the same millisecond get the same name,
        // and the exists check below then reuses that file.
        String fileName = new StringBuilder().append("tmp_camera_")
                .append(String.valueOf(System
                        .currentTimeMillis())).append(".jpg").toString();
        File file = new File(SDUtil.getPicUrl(),
                fileName);
        if (!file.exists()) {
            try {
                // A failed create is only printed, so the URI is returned even when no file stands
                // behind it.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Uri.fromFile(file);
    }

    /**
     * 获取剪裁后上传的的图
     */
    public static Uri getUploadImageFileUri(Context context) {
        // The fixed name means every call returns the same file, so each new upload image
        // overwrites the last one.
        File file  = new File(SDUtil.getPicUrl(),
                "tmp_camera_upload.jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Uri.fromFile(file);
    }

    /**
     * 获取全路径
     */
    public static String getStoredImageFilePath(Context context) {
        // The random int may be negative, giving names like stored_<millis>-<digits>.jpg; only the
        // path is built here, no file is created.
        String imageName = new StringBuilder()
                .append("stored_")
                .append(String.valueOf(System.currentTimeMillis()))
                .append(new Random().nextInt())
                .append(".jpg").toString();
        return SDUtil.getPicUrl() + File.separator + imageName;
    }

    /**
     * 获取压缩后的图片的保存路径
     *
     * @throws IOException
     */
    public static String shrinkAndSaveCompressedImage(Context context, Uri srcFileUri) throws IOException {
        // Decode and write exceptions reach the caller, unlike the String overload below.
        Bitmap originBitmap = ImageUtil.getResizedBitmap(context, srcFileUri, 600, 600);

        return saveCompressedImage(context, originBitmap, 80);
    }

    // 缩小和裁剪图片
    public static String shrinkAndSaveCompressedImage(Context context, String srcFilePath) throws IOException {
        String savePath = srcFilePath;
        Bitmap originBitmap = null;
        // Any Throwable is swallowed and the source path comes back; if the resized bitmap is
        // null, savePath is already null when recycle fails, so null is returned.
        try {
            originBitmap = ImageUtil.getResizedBitmap(srcFilePath, 200, 200);
            savePath = saveCompressedImage(context, originBitmap, 85);

            // Recycling frees the pixels, so the bitmap must not be drawn after this.
            originBitmap.recycle();
        }catch (Throwable error){
            error.printStackTrace();
        }
        return savePath;
    }

    /**
     * 压缩图片并保存到新生成的路径
     */
    public static String saveCompressedImage(Context context, Bitmap bitmap, int quality) throws IOException {
        String tmpSaveFilePath = getStoredImageFilePath(context);
        return saveCompressedImage(context, bitmap, quality, tmpSaveFilePath);
    }


    public static String saveCompressedImage(Context context, Bitmap bmp, int quality, String savePath) throws IOException {
        String storeFilePath = null;
        if (null != bmp) {
            // The stream opens before the try, so a bad path throws IOException instead of
            // returning null; a null bitmap returns null and touches no file.
            FileOutputStream fos = new FileOutputStream(savePath);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                storeFilePath = savePath;
            } catch (Exception e) {
                // 压缩失败时返回null
                storeFilePath = null;
            } finally {
                if (null != fos) {
                    fos.close();
                }
            }
        }

        return storeFilePath;
    }


    // 保存图片
    public static void saveBitmap(Context context, String filePath, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.showShort("保存图片失败！网络异常或者没有SD卡");
            return;
        }

        File fileFolder = new File(filePath);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        String fileName = "img-" + System.currentTimeMillis() + ".jpg";
        // filePath is joined without a separator, so it needs a trailing slash before
        // img-<millis>.jpg.
        File file = new File(filePath + fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            ToastUtil.showShort("图片已存至StockEmotion/wode文件夹");
        } catch (Exception e) {

            Logger.e("mmm", "e=" + e.getMessage().toString());
            ToastUtil.showShort("保存图片失败！网络异常或者没有SD卡");

        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
        // 其次把文件插入到系统图库
        try {
            // Runs even if the write above failed; insertImage adds its own copy to the media
            // store, apart from the file on disk.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    fileName, null);
        } catch (Exception e) {
            Logger.e("mmm", "插入到图库失败");
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + filePath + fileName)));
    }
}
