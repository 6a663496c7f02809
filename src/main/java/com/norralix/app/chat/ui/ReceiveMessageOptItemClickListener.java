/*
 * Handles a pick in the message-receiving option dialog on the group profile. It closes the
 * dialog, maps the chosen label through activity.receiveOptions to an option value, and asks the
 * group manager to apply it to the current user's membership in activity.groupId.
 */
package com.norralix.app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.articles.ListDialog;
import com.norralix.app.chat.tencentim.model.CurrentUserManager;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

class ReceiveMessageOptItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final GroupProfileActivity activity;
    final ListDialog dialog;
    final String[] options;

    ReceiveMessageOptItemClickListener(GroupProfileActivity activity, ListDialog dialog, String[] options) {
        this.activity = activity;
        this.dialog = dialog;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        dialog.dismiss();
        TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(activity.groupId, CurrentUserManager.getInstance().getIdentifier());
        param.setReceiveMessageOpt(activity.receiveOptions.get(options[position]));
        // The position is passed on so the callback can show the same label once the change
        // succeeds.
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new ModifyMemberOptCallback(this, position));
    }
}
