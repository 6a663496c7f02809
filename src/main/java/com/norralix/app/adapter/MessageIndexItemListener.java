/*
 * Handles a tap on a message row's look area. Outside edit mode, a code-4 message is marked read
 * on the server, with the result handled by NotificationUpdateCallback, and its record opens in
 * WebNormalActivity. Any other code picks "morning" or "noon" from the title and calls the
 * adapter's jumpToDetail with the message date. In edit mode the tap toggles selection the same
 * way the checkbox listener does.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.RequestNotificationUpdateState;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.storage.StorageManager;

class MessageIndexItemListener implements View.OnClickListener {
    final MessageIndexAdapter adapter;
    final ResponseMessageIndex.IndexBean item;
    final MessageIndexAdapter.MessageIndexViewHolder holder;

    MessageIndexItemListener(MessageIndexAdapter messageIndexAdapter,
            ResponseMessageIndex.IndexBean bean, MessageIndexAdapter.MessageIndexViewHolder viewHolder) {
        this.adapter = messageIndexAdapter;
        this.item = bean;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (!this.adapter.editMode) {
            int id = this.item.getId();
            if (this.item.getCode() == 4) {
                RequestNotificationUpdateState state = new RequestNotificationUpdateState();
                state.setNotificationId(id);
                // The read-state request is enqueued asynchronously, so the web page opens without
                // waiting. Only NotificationUpdateCallback sees the result.
                ApiClient.getUserService()
                        .updateNotificationState(id, state)
                        .enqueue(new NotificationUpdateCallback(this));
                // A null record falls back to a fixed page. Otherwise the record string itself is
                // opened, with the message title as the screen title.
                WebNormalActivity
                        .start(this.adapter.getHostContext(), this.item.getRecord() == null ?
                                        "https://appdev.vendor.example" + "/qa-android.html" :
                                        this.item.getRecord(),
                                this.item.getTitle());
                StorageManager.getInstance().trackClickInfo("xxzx_ckxxxq", "咨询提醒");
            } else {
                // A title containing the fixed morning marker routes to "morning". Every other
                // title, including one with no marker at all, routes to "noon".
                if (this.item.getTitle().contains("早盘提醒")) {
                    this.adapter.messageType = "morning";
                } else {
                    this.adapter.messageType = "noon";
                }
                // messageType must be set before this call because jumpToDetail switches on it.
                // The message date, not a stock code, is passed as the code argument.
                this.adapter.jumpToDetail(this.item.getDate());
            }
        } else if (this.adapter.getHostContext() instanceof MessageDetailActivityImp) {
            ((MessageDetailActivityImp) this.adapter.getHostContext())
                    .onSelectionChanged(!this.item.isChecked());
            this.item.setChecked(!this.item.isChecked());
            this.holder.checkBox.setChecked(this.item.isChecked());
            if (this.item.isChecked()) {
                ((MessageDetailActivityImp) this.adapter.getHostContext()).messages
                        .add(this.item);
            } else {
                ((MessageDetailActivityImp) this.adapter.getHostContext()).messages
                        .remove(this.item);
            }
        }

    }
}
