/*
 * Conversation-list row for group join requests. It holds the latest request item and an unread
 * count set from outside, sorts by the request's add time, and opens the group management screen
 * on tap. Unread state lives only in this object, so clearUnread just zeroes the local count.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;
import android.content.Intent;

import com.norralix.app.chat.ui.GroupManageMessageActivity;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

/**
 * 会话列表中的入群申请通知
 */
public class GroupPendencyEntry extends ConversationItem {

    private TIMGroupPendencyItem pendencyItem;
    private long unreadCount;

    public GroupPendencyEntry(TIMGroupPendencyItem item) {
        pendencyItem = item;
    }

    public void setPendencyItem(TIMGroupPendencyItem item) {
        pendencyItem = item;
    }

    /**
     * 未读的申请数
     */
    public void setUnreadCount(long count) {
        unreadCount = count;
    }

    @Override
    public String getName() {
        return "群管理通知";
    }

    @Override
    public void clearUnread() {
        unreadCount = 0;
    }

    @Override
    public long getTimestamp() {
        return pendencyItem == null ? 0 : pendencyItem.getAddTime();
    }

    @Override
    public int getUnreadCount() {
        return (int) unreadCount;
    }

    @Override
    public void openPage(Context context) {
        context.startActivity(new Intent(context, GroupManageMessageActivity.class));
    }

    @Override
    public String getSummaryText() {
        if (pendencyItem == null) {
            return "";
        }
        String groupName = GroupManager.getInstance().getGroupName(pendencyItem.getGroupId());
        // Reads as the requester id, then the join text, then the group name, or the group id when
        // the name is empty.
        return pendencyItem.getFromUser() + "申请加入" + (groupName.equals("") ? pendencyItem.getGroupId() : groupName);
    }
}
