/*
 * Copies the local file behind an image or voice message into the app cache directory and reports
 * the outcome with a short toast. Subclasses supply the path through getFilePath, and save reads
 * it once and does all the work itself.
 */
package com.norralix.app.chat.tencentim.model;

import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 带文件内容（图片、语音）的消息
 */
public abstract class MediaMessage extends ChatMessage {

    /**
     * 本地文件路径，收到的消息为 null 时无法保存
     */
    abstract String getFilePath();

    /**
     * 复制到缓存目录，文件名保持不变
     */
    @Override
    public void save() {
        String path = getFilePath();
        boolean saved = false;
        if (path != null && new File(path).exists()) {
            // The copy keeps the source file name, so a file already in the cache under that name
            // is overwritten.
            File target = new File(FileUtil.getCacheFilePath(new File(path).getName()));
            try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks and stops as soon as read returns no more bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The failure toast appears when the path is null, the file is missing, or any read or
        // write throws; saved becomes true only after the whole loop has finished.
        Toast.makeText(BaseApplication.getAppContext(), saved ? R.string.chat_save_succ : R.string.chat_save_fail,
                Toast.LENGTH_SHORT).show();
    }
}
