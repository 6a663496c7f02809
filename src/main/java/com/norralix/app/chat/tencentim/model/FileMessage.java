/*
 * File message built either around a received TIMMessage or from a local path. From a path, it
 * adds one file element named after the path's last segment. Every accessor reads element 0 as a
 * file element, and the bubble shows the summary text.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.chat.adapter.ChatMessageAdapter;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;

/**
 * 文件消息
 */
public class FileMessage extends MediaMessage {

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    public FileMessage(String path) {
        message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        elem.setFileName(new File(path).getName());
        message.addElement(elem);
    }

    private TIMFileElem getElem() {
        // Assumes element 0 is a TIMFileElem; a message of another type fails with
        // ClassCastException.
        return (TIMFileElem) message.getElement(0);
    }

    @Override
    public String getSummary() {
        return "[文件]" + getElem().getFileName();
    }

    @Override
    public void showMessage(ChatMessageAdapter.MessageHolder holder, Context context) {
        RelativeLayout bubble = getBubbleView(holder);
        TextView textView = new TextView(context);
        textView.setText(getSummary());
        bubble.addView(textView);
    }

    @Override
    String getFilePath() {
        return getElem().getPath();
    }
}
