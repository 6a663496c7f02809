/*
 * Adapter for the message-category list: each ResponseMessage.MessageList.MessageItem is bound
 * through a MessageViewHolder that caches its five views. The item's integer type is mapped twice,
 * once to an icon drawable and once to a display name, by two parallel switches that must be
 * extended together. The unread badge appears only for a positive reminder count.
 */
package com.norralix.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseMessage;
import com.norralix.app.util.TimeUtil;

public class MessageAdapter extends BaseQuickAdapter {

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return newMessageHolder(view);
    }

    protected MessageViewHolder newMessageHolder(View view) {
        MessageViewHolder holder = new MessageViewHolder(view);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MessageViewHolder holder = (MessageViewHolder) helper;
        ResponseMessage.MessageList.MessageItem messageItem = (ResponseMessage.MessageList.MessageItem) item;
        bindMessageItem(holder, messageItem);
    }

    protected void bindMessageItem(MessageViewHolder viewHolder, ResponseMessage.MessageList.MessageItem item) {
        // The date string is reformatted with TimeUtil.formatStr2 using PATTERN9 and PATTERN6.
        viewHolder.timeText.setText(TimeUtil.formatStr2(item.getDate(), TimeUtil.PATTERN9, TimeUtil.PATTERN6));
        viewHolder.contentText.setText(item.getContent());
        // A zero or negative count hides the badge, and both branches set visibility because
        // holders are recycled. The empty-string concatenation turns the int into text, so 3
        // becomes "3", instead of setText(int) treating it as a resource id.
        if (item.getReminder() > 0) {
            viewHolder.unreadText.setVisibility(View.VISIBLE);
            viewHolder.unreadText.setText("" + item.getReminder());
        } else {
            viewHolder.unreadText.setVisibility(View.GONE);
        }
        viewHolder.typeText.setText(getMessageTypeName(item.getType()));
        viewHolder.icon.setImageResource(getMessageIconRes(item.getType()));
    }

    /**
     * Types 1 to 11 each have their own drawable. Any other value, such as 0 or 12, keeps the
     * initial lookstock icon, which type 1 also uses.
     */
    private int getMessageIconRes(int type) {
        int iconRes = R.drawable.lookstock;
        switch (type) {
            case 1:
                iconRes = R.drawable.lookstock;
                break;
            case 2:
                iconRes = R.drawable.chat;
                break;
            case 3:
                iconRes = R.drawable.dapantongzhi;
                break;
            case 4:
                iconRes = R.drawable.zixun;
                break;
            case 5:
                iconRes = R.drawable.zhifutixing;
                break;
            case 6:
                iconRes = R.drawable.pingluntongzhi;
                break;
            case 7:
                iconRes = R.drawable.dianzan;
                break;
            case 8:
                iconRes = R.drawable.tongzhi;
                break;
            case 9:
                iconRes = R.drawable.aite;
                break;
            case 10:
                iconRes = R.drawable.xiaowokefu;
                break;
            case 11:
                iconRes = R.drawable.daxin;
                break;
        }
        return iconRes;
    }

    /**
     * Mirrors getMessageIconRes for types 1 to 11. An unmatched type gives an empty name, so the
     * row shows the fallback icon with no label.
     */
    private String getMessageTypeName(int type) {
        String name = "";
        switch (type) {
            case 1:
                name = "盯盘精灵";
                break;
            case 2:
                name = "聊天记录";
                break;
            case 3:
                name = "大盘消息";
                break;
            case 4:
                name = "资讯提醒";
                break;
            case 5:
                name = "支付记录";
                break;
            case 6:
                name = "评论我的";
                break;
            case 7:
                name = "点赞我的";
                break;
            case 8:
                name = "通知提醒";
                break;
            case 9:
                name = "@我的";
                break;
            case 10:
                name = "小沃客服";
                break;
            case 11:
                name = "打新消息";
                break;
        }
        return name;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. The ids looked up
     * here must exist in the row layout given to the constructor.
     */
    class MessageViewHolder extends BaseViewHolder {

        ImageView icon;
        TextView typeText;
        TextView contentText;
        TextView timeText;
        TextView unreadText;

        public MessageViewHolder(View view) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.iv_message_type);
            typeText = (TextView) view.findViewById(R.id.tv_message_type);
            contentText = (TextView) view.findViewById(R.id.tv_message_content);
            timeText = (TextView) view.findViewById(R.id.tv_update_time);
            unreadText = (TextView) view.findViewById(R.id.tv_comment_unread_count);
        }
    }
}
