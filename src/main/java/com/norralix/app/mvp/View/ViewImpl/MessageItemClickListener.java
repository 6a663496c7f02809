package com.norralix.app.mvp.View.ViewImpl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.network.mode.response.ResponseMessage;

class MessageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MessageActivityImp activity;

    MessageItemClickListener(MessageActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = ((ResponseMessage.MessageList.MessageItem) adapter.getData().get(position)).getType();
        // pendingCount and count are stored before openMessageSection runs, so it sees this item's
        // reminder count and list position; data entries must be MessageItems.
        activity.pendingCount = ((ResponseMessage.MessageList.MessageItem) adapter.getData().get(position)).getReminder();
        activity.count = position;
        activity.openMessageSection(type);
    }
}
