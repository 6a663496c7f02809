/*
 * Image message that draws a thumbnail with Glide; on tap, it copies the local image into the
 * cache and opens the full-size viewer. Its source is the local path if that file still exists,
 * otherwise the first URL in the uploaded image list. An adapter set through CallbackMessage is
 * refreshed after the viewer starts.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norralix.app.chat.adapter.ChatMessageAdapter;
import com.norralix.app.chat.ui.ImageViewActivity;
import com.norralix.app.util.FileUtil;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片消息
 */
public class ImageMessage extends MediaMessage implements CallbackMessage {

    private ArrayAdapter adapter;

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param original 是否发送原图（本地文件原样上传）
     */
    public ImageMessage(String path, boolean original) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        if (original) {
            elem.setLevel(0);
        }
        message.addElement(elem);
    }

    private TIMImageElem getElem() {
        return (TIMImageElem) message.getElement(0);
    }

    /**
     * 本地路径优先，其次是上传后的地址
     */
    String getSource() {
        TIMImageElem elem = getElem();
        if (elem.getPath() != null && new File(elem.getPath()).exists()) {
            return elem.getPath();
        }
        if (elem.getImageList() != null) {
            // The first entry with a URL wins, so the list order decides which size is shown.
            for (TIMImage image : elem.getImageList()) {
                if (image.getUrl() != null) {
                    return image.getUrl();
                }
            }
        }
        return null;
    }

    @Override
    String getFilePath() {
        String source = getSource();
        // A file: URI becomes a plain path; a remote URL fails the exists check and gives null, so
        // only local images can be opened.
        if (source != null && source.startsWith("file:")) {
            return Uri.parse(source).getPath();
        }
        return source != null && new File(source).exists() ? source : null;
    }

    @Override
    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }

    @Override
    public void showMessage(ChatMessageAdapter.MessageHolder holder, final Context context) {
        getBubbleView(holder);
        // The shared bubble is cleared, and the image goes into the view for its own side, which
        // getBubbleView has just hidden.
        ImageView imageView = isSelf() ? holder.rightImage : holder.leftImage;
        imageView.setVisibility(View.VISIBLE);
        String source = getSource();
        if (source != null) {
            Glide.with(context).load(source).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImage(context);
            }
        });
    }

    /**
     * 复制到缓存目录后用大图界面打开
     */
    void openImage(Context context) {
        String path = getFilePath();
        if (path == null) {
            return;
        }
        // Prefixing the message's unique id keeps two messages with the same file name from
        // sharing a cache entry; an existing copy is reused as is.
        String filename = message.getMsgUniqueId() + "_" + new File(path).getName();
        File cached = new File(FileUtil.getCacheFilePath(filename));
        if (!cached.exists()) {
            try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(cached)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy deletes the partial file, so the next tap retries instead of
                // reusing a broken cache entry.
                cached.delete();
                return;
            }
        }
        Intent intent = new Intent(context, ImageViewActivity.class);
        // The viewer receives only the cache file name, under the key filename.
        intent.putExtra("filename", filename);
        context.startActivity(intent);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
