/*
 * Builds and manages files under an app folder named by DIR, placed on external storage when it is
 * mounted and in the app cache directory otherwise. getRootFileFolder supplies that base path.
 * getPicUrl and the static log paths add their subfolders to it. The static log fields call it
 * during class initialisation, so when storage is not mounted the AppEnvironment context must
 * already exist before the class is first touched. The other helpers save bitmaps as PNG, create
 * files and folders, copy files, read line-based asset lists, and write or append text. Most I/O
 * errors are logged or printed rather than thrown to the caller.
 */
package com.norralix.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.norralix.app.base.AppEnvironment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDUtil {

    /**
     * 文件目录名
     */
    private static final String DIR = "NorraLix";

    /**
     * 持仓log目录
     */
    public static String portLogPath = getRootFileFolder() + File.separator + "portfolioLog";
    /**
     * 持仓log文件名
     */
    public static String portFileName = "portfolio.txt";

    /**
     * 推送log目录
     */
    public static String pushLogPath = getRootFileFolder() + File.separator + "pushLog";
    /**
     * 推送log文件名
     */
    public static String pushFileName = "push.txt";

    /**
     * 自选推送删除log文件名
     */
    public static String pushCancelFileName = "pushCancel.txt";

    /**
     * 获取根目录
     *
     * @return 根目录
     */
    public static String getRootFileFolder() {
        // The mount state is checked on every call, so the result can switch between external
        // storage and the cache folder when the state changes. With external storage at
        // /storage/emulated/0, the result is "/storage/emulated/0/NorraLix".
        String state = Environment.getExternalStorageState();
        String path;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            path = AppEnvironment.getInstance().getContext().getCacheDir().getAbsolutePath();
        }
        Logger.e("nnn", "path==" + path);
        String filePath = path + "/" + DIR;
        File f = new File(filePath);
        if (!f.exists()) {
            // The mkdirs result is not checked, so the path is returned even when the folder could
            // not be created.
            f.mkdirs();
        }
        return filePath;
    }

    /***
     * 下载图片的路径
     */
    public static String getPicUrl() {
        // Adds a "download" subfolder under the root folder and creates it on demand;
        // saveBitmap(Bitmap, String) writes into it.
        String filePath = getRootFileFolder() + File.separator + "download";
        File f = new File(filePath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return filePath;
    }


    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable; MEDIA_MOUNTED_READ_ONLY and every other state
        // give false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /***
     * 保存图片
     */
    public static String saveBitmap(Bitmap bitmap, String bitName) throws IOException {
        // Writes into the download folder from getPicUrl, deleting an existing file of the same
        // name first so the new image replaces it.
        File file = new File(getPicUrl() + "/" + bitName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect; the stream is flushed only
            // when compress reports success.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            // Open and write errors are printed here and not rethrown, so the absolute path is
            // returned whether or not the image was written.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 保存bitmap到指定到文件内
     */
    public static void saveBitmap(String path, Bitmap bitmap, String bitName) throws IOException {

        // Works like the other saveBitmap but writes into a folder given by the caller and returns
        // nothing. The folder is not created here, so it must already exist, or opening the stream
        // fails and the error is only printed.
        File file = new File(path + File.separator + bitName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false and shows a short toast when external storage is not mounted, and true
     * otherwise.
     */
    public static boolean isSDExist(Context context) {
        boolean b = true;
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            b = false;
            ToastUtil.showShort("未检测出sd卡");
        }
        return b;
    }

    /**
     * 实时更新图库
     */
    public static void updateGallery(Context context) {
        // 插入图库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the media scanner to scan one fixed folder under external storage so its images
        // appear in the gallery; this folder is separate from the folders this class builds.
        String path = Environment.getExternalStorageDirectory().getPath() + "/PhotosselectDemo/Takephoto/";
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * 创建文件
     */
    public static File openOrCreateFile(String filePath) throws IOException {
        // Delegates with overWrite false, so an existing file is kept with its content.
        return openOrCreateFile(filePath, false);
    }

    /***
     * 创建文件
     *
     * @param overWrite 是否重新建立文件：true-文件建立前先删除源文件
     */
    public static File openOrCreateFile(String filePath, boolean overWrite) throws IOException {
        // The result stays null when the path is empty, the folder cannot be made or createFile
        // fails, so callers must check for null.
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            // The folder part is everything before the last separator, so "/a/b/c.txt" gives
            // "/a/b". A path with no separator makes lastIndexOf return -1, and substring then
            // throws.
            String dirs = filePath.substring(0, filePath.lastIndexOf(File.separator));
            if (mkDirs(dirs)) {
                boolean mFlag = createFile(overWrite, filePath);
                if (mFlag) {
                    file = new File(filePath);
                }
            } else {
                Log.e("Utils", "目录不存在，创建失败：" + dirs);
            }
        }
        return file;
    }

    public static boolean mkDirs(String fileDir) {
        boolean mFlag = true;
        // Returns true when something already exists at the path or when mkdirs succeeds; only
        // exists() is checked, not whether the path is a directory.
        File dirFile = new File(fileDir);
        if (!dirFile.exists()) {
            mFlag = dirFile.mkdirs();
        }
        return mFlag;
    }

    public static boolean createFile(boolean overWrite, String filePathName) {
        File file = new File(filePathName);
        boolean mFlag = false;
        try {
            // With overWrite, an existing file is deleted and a new empty one is created. Without
            // it, an existing file counts as success and keeps its content.
            if (file.exists() && overWrite) {
                file.delete();// 先删除源文件
            }
            if (!file.exists()) {
                mFlag = file.createNewFile();
            } else {
                mFlag = true;
            }
        } catch (Exception e) {
            // Any exception from delete or createNewFile, such as a missing parent folder, turns
            // into false.
            mFlag = false;
        }
        return mFlag;
    }

    public static void copy(File file, File toFile) {
        InputStream ins = null;
        FileOutputStream fos = null;
        try {

            ins = new FileInputStream(file);
            fos = new FileOutputStream(toFile);
            // Copies in 1 KB chunks until read returns 0 or -1. toFile is truncated if it exists,
            // and its folder must already exist.
            byte[] b = new byte[1024];
            int len;
            while ((len = ins.read(b)) > 0) {
                fos.write(b, 0, len);
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, and the method has no return value that reports
            // whether the copy completed.
            Logger.e("mmm", "复制文件出错");
        } finally {
            // The output is flushed before either stream is closed.
            try {
                if (fos != null) {
                    fos.flush();
                }
                if (ins != null) {
                    ins.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Logger.e("mmm", "关闭流出错");
            }
        }
    }

    public static List<String> getEmojiFile(Context mContext) {
        try {
            List<String> list = new ArrayList<String>();
            // Reads the emoji.txt asset as UTF-8 into a list with one entry per line, empty lines
            // included; try-with-resources closes both the reader and the stream.
            try (InputStream in = mContext.getResources().getAssets().open("emoji.txt");
                 BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                String str = null;
                while ((str = br.readLine()) != null) {
                    list.add(str);
                }
            }
            return list;
        } catch (IOException e) {
            Logger.e("comments", "加载表情出错：" + e.toString());
            // Returns null rather than an empty list when the asset cannot be opened or read, so
            // callers must check for null.
            return null;
        }
    }

    public static Map<String, String> getDeviceName(Context mContext) {
        try {
            Map<String, String> map = new HashMap<>();
            List<String> list = new ArrayList<String>();
            // Reads deviceName.txt the same way and then maps the text before the first comma to
            // the text after it. For example, "x,y,z" gives x=y and the rest is dropped, and a
            // later line with the same key replaces an earlier one.
            try (InputStream in = mContext.getResources().getAssets().open("deviceName.txt");
                 BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                String str = null;
                while ((str = br.readLine()) != null) {
                    list.add(str);
                }
            }
            for (String s : list) {
                // Only IOException is caught, so a line with no comma throws
                // ArrayIndexOutOfBoundsException out of this method.
                map.put(s.split(",")[0], s.split(",")[1]);
            }
            return map;
        } catch (IOException e) {
            Logger.e("comments", "加载设备对应关系出错：");
            return null;
        }
    }

    /**
     * Expects entries of the form "key,value|key,value", so "a,b|c,d" gives {a=b, c=d}. An entry
     * without a comma, a null spString or an empty string ends in the catch. That returns the
     * entries parsed so far, or the asset list when there are none.
     */
    public static Map<String, String> getDeviceName(Context mContext, String spString) {
        Map<String, String> map = new HashMap<>();
        try {
            String[] s = spString.split("\\|");
            if (s != null) {
                for (int i = 0; i < s.length; i++) {
                    map.put(s[i].split(",")[0], s[i].split(",")[1]);
                }
            } else {
                map = getDeviceName(mContext);
            }
        } catch (Exception e) {
            Logger.e("mmm", "加载设备对应关系出错：");
        }
        // Falls back to the asset list when parsing added nothing, whether it ended in the catch
        // or without an exception, as with the input "|".
        if (map.size() == 0) {
            map = getDeviceName(mContext);
        }
        return map;
    }


    /**
     * 将字符串写入到文本文件中
     */
    public static void writeFileSdcardFile(String path, String fileName, String write_str) {
        // Creates the file first if it is missing; the folder must already exist, and a failure at
        // this step is ignored.
        File fp = new File(path + File.separator + fileName);
        if (!fp.exists()) {
            try {
                fp.createNewFile();
            } catch (IOException e) {
            }
        }
        try {

            // Opening the stream truncates the file, so it ends up holding only write_str, encoded
            // with the platform default charset. Any failure, including a null write_str, is
            // logged as a failed save.
            FileOutputStream fout = new FileOutputStream(path + File.separator + fileName);
            try {
                byte[] bytes = write_str.getBytes();
                fout.write(bytes);
            } finally {
                fout.close();
            }
            Logger.e("SDUtil", "保存成功" + path + fileName);
        } catch (Exception e) {
            Logger.e("SDUtil", "保存失败");
        }
    }

    /**
     * 持仓log
     *
     * @param s log内容
     */
    public static void appendPortContent(String s) {
        // Appends to portfolio.txt inside portLogPath. That folder is not created here, so it must
        // exist, for example through openOrCreateFile, or the write fails and is only printed.
        String path = portLogPath + File.separator + portFileName;
        appendContent(path, s);
    }

    /**
     * Appends to push.txt inside pushLogPath, under the same folder requirement as the portfolio
     * log.
     */
    public static void appendPushContent(String s) {
        String path = pushLogPath + File.separator + pushFileName;
        appendContent(path, s);
    }

    /**
     * 自选删除推送log文件
     */
    public static void appendPushCancelContent(String s) {
        // Shares the pushLogPath folder with the push log but appends to pushCancel.txt.
        String path = pushLogPath + File.separator + pushCancelFileName;
        appendContent(path, s);
    }

    private static void appendContent(String path, String s) {
        BufferedWriter output = null;
        try {
            // Append mode adds each call's text to the end of the file, encoded with the default
            // charset. No line break is added, so callers must include one to keep entries apart.
            output = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(path, true)));
            output.write(s);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
