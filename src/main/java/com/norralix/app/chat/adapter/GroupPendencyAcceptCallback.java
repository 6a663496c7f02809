/*
 * Result handler for accepting a group request. On success it marks the adapter item at the
 * listener's stored position as handled by self and redraws, so the row shows the agreed label. An
 * error shows a toast only for code 10013.
 */
package com.norralix.app.chat.adapter;

import android.widget.Toast;

import com.norralix.app.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;

class GroupPendencyAcceptCallback implements TIMCallBack {
    final GroupPendencyAcceptListener listener;

    GroupPendencyAcceptCallback(GroupPendencyAcceptListener listener){
        this.listener = listener;
    }
    @Override
    public void onError(int errorCode, String errorDesc) {
        if (errorCode == 10013) Toast.makeText(listener.adapter.getContext(), listener.adapter.getContext().getString(R.string.group_member_already), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        listener.adapter.getItem(
                listener.position).setHandledStatus(TIMGroupPendencyHandledStatus.HANDLED_BY_SELF);
        listener.adapter.notifyDataSetChanged();
    }
}
