/*
 * Abstract conversation-list row holding a conversation type and a peer id. Name, avatar and level
 * are looked up in the group or friendship managers on each call, falling back to the id, an empty
 * string or 0. Several getters are aliases for getSummaryText, getTimestamp, getUnreadCount or
 * getName, so subclasses implement only the abstract core. Equality uses type and id, and ordering
 * puts the newest first.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversationType;

/**
 * 会话列表中的一项：单聊、群聊或系统通知
 */
public abstract class ConversationItem implements Comparable<ConversationItem> {

    protected TIMConversationType type;
    protected String identifier;

    public String getName() {
        // Group rows use the cached group name; every other type is treated as a user and resolved
        // through the friend list.
        if (type == TIMConversationType.Group) {
            String name = GroupManager.getInstance().getGroupName(identifier);
            return TextUtils.isEmpty(name) ? identifier : name;
        }
        FriendProfile friend = FriendshipManager.getInstance().getFriend(identifier);
        return friend == null ? identifier : friend.getDisplayName();
    }

    public TIMConversationType getType() {
        return type;
    }

    public TIMConversationType getConversationType() {
        return type;
    }

    public String getIdentify() {
        return identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAvatarUrl() {
        if (type == TIMConversationType.Group) {
            GroupEntry group = GroupManager.getInstance().findGroup(identifier);
            return group == null ? "" : group.getAvatarUrl();
        }
        FriendProfile friend = FriendshipManager.getInstance().getFriend(identifier);
        return friend == null ? "" : friend.getAvatarUrl();
    }

    /**
     * Only a friend with this id supplies a tag; otherwise the level is 0.
     */
    public int getVipLevel() {
        FriendProfile friend = FriendshipManager.getInstance().getFriend(identifier);
        return friend == null ? 0 : friend.getIdentityTag();
    }

    public String getLastMessageSummary() {
        return getSummaryText();
    }

    public long getLastMessageTime() {
        return getTimestamp();
    }

    public long getUnreadNum() {
        return getUnreadCount();
    }

    public abstract void clearUnread();

    public long getAddTime() {
        return getTimestamp();
    }

    /**
     * 最后一条消息的时间（秒）
     */
    public abstract long getTimestamp();

    public int getIconResId() {
        return 0;
    }

    public String getTitle() {
        return getName();
    }

    public abstract int getUnreadCount();

    public abstract void openPage(Context context);

    public abstract String getSummaryText();

    public String getCategoryName() {
        return getName();
    }

    /**
     * 新的在前
     */
    @Override
    public int compareTo(ConversationItem another) {
        // The arguments are swapped to sort in descending order: with times 200 and 100, the item
        // at 200 comes first.
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConversationItem)) return false;
        ConversationItem that = (ConversationItem) o;
        // Timestamps and unread counts are ignored, so a refreshed item equals its older copy and
        // can replace it in a list.
        return type == that.type && TextUtils.equals(identifier, that.identifier);
    }

    @Override
    public int hashCode() {
        return 31 * (type == null ? 0 : type.hashCode()) + (identifier == null ? 0 : identifier.hashCode());
    }
}
