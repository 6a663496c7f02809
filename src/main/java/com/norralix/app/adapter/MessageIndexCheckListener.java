/*
 * Toggles a message row's selection when its checkbox is clicked, in any mode, but only when the
 * adapter's host is MessageDetailActivityImp; for any other host the click does nothing. The
 * activity is told the new state first, and then the bean's flag, the checkbox and the activity's
 * messages list are brought in line with it.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.ResponseMessageIndex;

class MessageIndexCheckListener implements View.OnClickListener {
    final MessageIndexAdapter adapter;
    final ResponseMessageIndex.IndexBean item;
    final MessageIndexAdapter.MessageIndexViewHolder holder;

    MessageIndexCheckListener(MessageIndexAdapter messageIndexAdapter,
            ResponseMessageIndex.IndexBean bean, MessageIndexAdapter.MessageIndexViewHolder viewHolder) {
        this.adapter = messageIndexAdapter;
        this.item = bean;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.getHostContext() instanceof MessageDetailActivityImp) {
            ((MessageDetailActivityImp) this.adapter.getHostContext())
                    .onSelectionChanged(!this.item.isChecked());
            // For example, a checked row reports false to the activity, its flag becomes false,
            // its box is unticked and it is removed from messages.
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
