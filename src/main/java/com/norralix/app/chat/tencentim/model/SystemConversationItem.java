/*
 * Wraps a custom IM element whose data is the UTF-8 name of an ItemType. It is built either from a
 * type, for sending, or from a received message. The enum name is written as both data and
 * description, and parse turns the bytes back into the enum.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;

import com.norralix.app.chat.adapter.ChatMessageAdapter;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.Charset;

/**
 * 自定义的系统消息（如“对方正在输入”），不在聊天列表中显示
 */
public class SystemConversationItem extends ChatMessage {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final ItemType itemType;

    public SystemConversationItem(ItemType type) {
        itemType = type;
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(type.name().getBytes(UTF8));
        elem.setDesc(type.name());
        message.addElement(elem);
    }

    public SystemConversationItem(TIMMessage message) {
        this.message = message;
        // Assumes element 0 is a custom element; any other element type makes the cast throw.
        itemType = parse(((TIMCustomElem) message.getElement(0)).getData());
    }

    static ItemType parse(byte[] data) {
        if (data == null) {
            return ItemType.INVALID;
        }
        try {
            // valueOf matches names exactly, so data reading TYPING gives TYPING, while lowercase
            // typing or any unknown text falls back to INVALID.
            return ItemType.valueOf(new String(data, UTF8));
        } catch (IllegalArgumentException e) {
            return ItemType.INVALID;
        }
    }

    public ItemType getItemType() {
        return itemType;
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void showMessage(ChatMessageAdapter.MessageHolder holder, Context context) {
    }

    public enum ItemType {
        TYPING,
        INVALID
    }
}
