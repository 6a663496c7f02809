/*
 * Lets a tap on a row's delete layout toggle its selection, but only while the adapter is in edit
 * mode and hosted by MessageDetailActivityImp; otherwise the tap is ignored. This differs from the
 * checkbox listener, which acts in either mode. The new state reaches onSelectionChanged before
 * the bean, the checkbox and the messages list are updated.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.ResponseMessageIndex;

class MessageIndexSelectListener implements View.OnClickListener {
    final MessageIndexAdapter adapter;
    final ResponseMessageIndex.IndexBean item;
    final MessageIndexAdapter.MessageIndexViewHolder holder;

    MessageIndexSelectListener(MessageIndexAdapter messageIndexAdapter,
            ResponseMessageIndex.IndexBean bean, MessageIndexAdapter.MessageIndexViewHolder viewHolder) {
        this.adapter = messageIndexAdapter;
        this.item = bean;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.editMode && this.adapter.getHostContext() instanceof MessageDetailActivityImp) {
            ((MessageDetailActivityImp) this.adapter.getHostContext())
                    .onSelectionChanged(!this.item.isChecked());
            // For example, an unchecked row reports true, becomes checked, shows a ticked box and
            // is appended to the host's messages list.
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
