/*
 * Receives the result of adding members to the group shown by GroupProfileActivity. On success it
 * logs each member's per-user result code, then asks the group manager to reload the members of
 * activity.groupId, with the activity itself receiving the reloaded list. On failure it shows a
 * retry toast and logs the error code.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.List;

class AddGroupMemberCallback implements TIMValueCallBack<List<TIMGroupMemberResult>> {

    final GroupProfileActivity activity;

    AddGroupMemberCallback(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TIMGroupMemberResult> result) {
        refreshGroupMembers(result);
    }

    @Override
    public void onError(int code, String desc) {
        ToastUtil.showShort("邀请群成员失败，请稍后重试！");
        Logger.e("GroupProfileActivity", "addGroupMember onError:" + code);
    }

    public void refreshGroupMembers(List<TIMGroupMemberResult> result) {
        for (TIMGroupMemberResult res : result) {
            Logger.e("GroupProfileActivity", "result: " + res.getResult() + " user: " + res.getUser());
        }
        TIMGroupManagerExt.getInstance().getGroupMembers(activity.groupId, activity);
    }
}
