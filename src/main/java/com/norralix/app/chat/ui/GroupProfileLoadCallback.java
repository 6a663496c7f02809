/*
 * Handles member user profiles for the group profile screen. Each profile is appended to
 * allMembers as a FriendProfile, then the activity rebuilds its member grid and the grid adapter
 * is refreshed. On error only the code is logged.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.util.Logger;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

class GroupProfileLoadCallback implements TIMValueCallBack {
    public GroupProfileLoadCallback(GroupProfileActivity activity) {
        owner = activity;
    }

    @Override
    public void onError(int code, String desc) {
        Logger.e("GroupProfileActivity", "获取好友信息失败i：" + code);
    }

    @Override
    public void onSuccess(Object result) {
        addMemberProfiles((List<TIMUserProfile>) result);
    }

    public void addMemberProfiles(List<TIMUserProfile> datas) {

        for(TIMUserProfile data:datas){
            owner.allMembers.add(new FriendProfile(data));
        }

        // The grid is rebuilt only after every profile has been appended, so it sees the full
        // member list.
        owner.fillMemberGrid();

        owner.memberAdapter.notifyDataSetChanged();
    }

    final GroupProfileActivity owner;
}
