/*
 * Handles member user profiles returned by the SDK for the group member list screen. Each profile
 * is wrapped in a FriendProfile and appended to the owner's members list, then the member list
 * gets a 12 dp top padding and its adapter is refreshed. On error only the code is logged.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

class GroupMemberProfileCallback implements TIMValueCallBack {
    public GroupMemberProfileCallback(GroupMemberListActivity activity) {
        owner = activity;
    }

    @Override
    public void onError(int code, String desc) {
        Logger.e("GroupProfileActivity", "获取好友信息失败i：" + code);
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a list of TIMUserProfile, or the cast fails.
        addMemberProfiles((List<TIMUserProfile>) result);
    }

    public void addMemberProfiles(List<TIMUserProfile> datas) {

        // The profiles are appended without clearing members, so a second successful load lists
        // the same members twice.
        for(TIMUserProfile data:datas){
            owner.members.add(new FriendProfile(data));
        }

        owner.memberList.setPadding(0,(int)TextUtil.dpToPx(owner, 12),0,0);

        owner.adapter.notifyDataSetChanged();
    }

    final GroupMemberListActivity owner;
}
