/*
 * Supplies the submit step for editing the group introduction. It builds a modify-info request for
 * activity.groupId carrying only the new introduction and sends it, passing the caller's callback
 * straight through for the result.
 */
package com.norralix.app.chat.ui;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

class GroupIntroEditListener implements EditSpecialActivity.EditInterface {

    final GroupProfileActivity activity;

    GroupIntroEditListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(String introduction, TIMCallBack callBack) {
        TIMGroupManagerExt.ModifyGroupInfoParam param = new TIMGroupManagerExt.ModifyGroupInfoParam(activity.groupId);
        param.setIntroduction(introduction);
        TIMGroupManagerExt.getInstance().modifyGroupInfo(param, callBack);
    }
}
