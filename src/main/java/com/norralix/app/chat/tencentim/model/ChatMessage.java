/*
 * Base for chat messages that wraps one TIMMessage and draws it into a shared row holder.
 * Subclasses set message and implement getSummary and showMessage, usually calling getBubbleView
 * first so the row is reset and the correct side is chosen. setPreviousMessage must run before
 * display, because it decides whether the time header is shown. Titles and sender names are looked
 * up in the group and friendship managers and fall back to raw ids.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.norralix.app.chat.adapter.ChatMessageAdapter;
import com.norralix.app.util.TimeUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

/**
 * 聊天消息：包装 TIMMessage，负责在消息行里显示自己
 */
public abstract class ChatMessage {

    /**
     * Set by each subclass constructor; every method here reads it without a null check.
     */
    TIMMessage message;
    /**
     * 与上一条消息相隔超过五分钟时显示时间
     */
    private boolean hasTime;
    private String errorText;

    public TIMMessage getMessage() {
        return message;
    }

    public void setPreviousMessage(TIMMessage previous) {
        // Timestamps are in seconds, so 300 is five minutes. With the previous message at 1000 and
        // this one at 1301, the gap is 301 > 300 and the time shows; at 1300 it is hidden. A first
        // message with no previous always shows the time.
        hasTime = previous == null || message.timestamp() - previous.timestamp() > 300;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public void setErrorText(String text) {
        errorText = text;
    }

    public boolean canResend() {
        return isSendFailed();
    }

    public boolean isSendFailed() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * 删除本地消息
     */
    public void delete() {
        message.remove();
    }

    public void remove() {
        message.remove();
    }

    /**
     * 保存消息内容，只有图片、语音和文件消息有内容可存
     */
    public void save() {
    }

    public String getSender() {
        // A null sender becomes an empty string, so lookups and display never see null.
        return message.getSender() == null ? "" : message.getSender();
    }

    /**
     * 通知标题：群消息为群名，单聊为好友名
     */
    public String getTitle() {
        if (message.getConversation().getType() == TIMConversationType.Group) {
            String name = GroupManager.getInstance().getGroupName(message.getConversation().getPeer());
            // Falls back to the group id when the cached name is empty or missing.
            return TextUtils.isEmpty(name) ? message.getConversation().getPeer() : name;
        }
        FriendProfile friend = FriendshipManager.getInstance().getFriend(getSender());
        return friend == null ? getSender() : friend.getDisplayName();
    }

    public String getContent() {
        return getSummary();
    }

    /**
     * 会话列表和通知里的摘要
     */
    public abstract String getSummary();

    public abstract void showMessage(ChatMessageAdapter.MessageHolder holder, Context context);

    /**
     * 选出本条消息所在一侧的气泡并清空，同时显示时间、发送状态和发送者
     */
    RelativeLayout getBubbleView(ChatMessageAdapter.MessageHolder holder) {
        // Rows are recycled, so every optional view is reset before this message sets its own
        // state.
        holder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.systemMessage.setText(TimeUtil.getTimeStr(message.timestamp()));
        holder.leftImage.setVisibility(View.GONE);
        holder.rightImage.setVisibility(View.GONE);
        holder.soundsLayout.setVisibility(View.GONE);
        holder.mySoundsText.setVisibility(View.GONE);
        holder.unreadIcon.setVisibility(View.GONE);
        if (message.isSelf()) {
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            // The spinner shows only while sending, the error icon only after a failed send, and
            // the description only when setErrorText has supplied text.
            holder.sendingBar.setVisibility(message.status() == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
            holder.sendErrorIcon.setVisibility(isSendFailed() ? View.VISIBLE : View.GONE);
            holder.rightDesc.setVisibility(errorText == null ? View.GONE : View.VISIBLE);
            holder.rightDesc.setText(errorText);
            holder.rightMessage.removeAllViews();
            return holder.rightMessage;
        }
        holder.leftPanel.setVisibility(View.VISIBLE);
        holder.rightPanel.setVisibility(View.GONE);
        // Only group chats show the sender's name on incoming messages, since a single chat has
        // one peer.
        if (message.getConversation().getType() == TIMConversationType.Group) {
            holder.senderName.setVisibility(View.VISIBLE);
            FriendProfile friend = FriendshipManager.getInstance().getFriend(getSender());
            holder.senderName.setText(friend == null ? getSender() : friend.getDisplayName());
        } else {
            holder.senderName.setVisibility(View.GONE);
        }
        holder.leftMessage.removeAllViews();
        return holder.leftMessage;
    }
}
