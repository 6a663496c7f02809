/*
 * Supplies the submit step for renaming the group. It builds a modify-info request for
 * activity.groupId with only the new name set, and hands the caller's callback to the group
 * manager for the outcome.
 */
package com.norralix.app.chat.ui;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

class GroupNameEditListener implements EditActivity.EditInterface {

    final GroupProfileActivity activity;

    GroupNameEditListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String groupName, TIMCallBack callBack) {
        TIMGroupManagerExt.ModifyGroupInfoParam param = new TIMGroupManagerExt.ModifyGroupInfoParam(activity.groupId);
        param.setGroupName(groupName);
        TIMGroupManagerExt.getInstance().modifyGroupInfo(param, callBack);
    }
}
