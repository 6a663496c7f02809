/*
 * Presents a friendship notification as one row of the conversation list, building its summary
 * text from the wrapped request's type and the other user's nickname or identifier; tapping the
 * row opens NotificationActivity. The timestamp is set from outside through setTimestamp and the
 * request can be swapped through setFriendRequest. With no request the add time is 0 and the
 * summary text is empty.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;
import android.content.Intent;

import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.chat.ui.NotificationActivity;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

public class FriendRequestSummary extends ConversationItem {

    private long timestamp;

    private TIMFriendFutureItem friendRequest;

    public FriendRequestSummary(TIMFriendFutureItem friendRequest) {
        this.friendRequest = friendRequest;
    }

    @Override
    public long getAddTime() {
        // A null request yields 0 instead of failing.
        return friendRequest == null ? 0 : friendRequest.getAddTime();
    }


    @Override
    public long getTimestamp() {
        return timestamp;
    }


    /**
     * Does nothing, so clearing unread on this row has no effect.
     */
    @Override
    public void clearUnread() {

    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_news;
    }


    @Override
    public String getTitle() {

        String title  = "" ;
        // type and identifier come from ConversationItem; C2C looks the id up among friends, Group
        // looks it up among private groups only, and any other type or a failed lookup leaves the
        // title empty.
        switch (type) {
            case C2C:
                FriendProfile info = FriendshipManager.getInstance().getFriend(identifier);
                title = info == null ? "" : info.getAvatarUrl();
                break;
            case Group:
                GroupEntry group = GroupManager.getInstance().findGroupByType(GroupManager.TYPE_PRIVATE, identifier);
                title = group == null ? "" : group.getAvatarUrl();
                break;
        }

        return title;

    }


    @Override
    public int getUnreadCount() {
        return (int) timestamp;
    }


    @Override
    public void openPage(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getSummaryText() {

        String summary = "";

        if (friendRequest == null) {
            return summary;
        }

        // Falls back to the identifier when the nickname is empty, so nickname "" with identifier
        // "u42" puts "u42" into the text.
        String nameShow = friendRequest.getProfile().getNickName();
        nameShow = nameShow.equals("") ? friendRequest.getIdentifier() : nameShow;

        // Outgoing pending, incoming pending, accepted and recommended requests each get their own
        // wording; any other type leaves the summary empty.
        switch (friendRequest.getType()) {
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                summary = "等待" + nameShow + "接受你为好友";
                break;

            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                summary = nameShow + "请求加你为好友";
                break;

            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                summary = nameShow + "已成为你的好友";
                break;

            case TIM_FUTURE_FRIEND_RECOMMEND_TYPE:
                // The recommend wording is a string resource with the name appended directly after
                // it.
                summary = BaseApplication.getAppContext().getString(R.string.summary_friend_recommend) + nameShow;
                break;
        }
        return summary;
    }

    @Override
    public String getCategoryName() {
        return BaseApplication.getAppContext().getString(R.string.conversation_system_friend);
    }


    public void setFriendRequest(TIMFriendFutureItem friendReuqest) {
        friendRequest = friendReuqest;
    }


    public void setTimestamp(long longTimestamp) {
        timestamp = longTimestamp;
    }
}
