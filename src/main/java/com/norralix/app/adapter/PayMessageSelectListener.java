/*
 * Lets a tap on a pay-message row's delete layout toggle selection, but only when the adapter is
 * in edit mode and its host is MessageDetailActivityImp; otherwise nothing happens. It reports the
 * new state to onSelectionChanged first and then flips the bean's flag, the checkbox and the
 * messages list together.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.ResponsePayMessage;

class PayMessageSelectListener implements View.OnClickListener {
    final PayMessageAdapter adapter;
    final ResponsePayMessage.MessageBean item;
    final PayMessageAdapter.PayMessageViewHolder holder;

    PayMessageSelectListener(PayMessageAdapter payMessageAdapter,
            ResponsePayMessage.MessageBean bean, PayMessageAdapter.PayMessageViewHolder viewHolder) {
        this.adapter = payMessageAdapter;
        this.item = bean;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.editMode && this.adapter.getHostContext() instanceof MessageDetailActivityImp) {
            ((MessageDetailActivityImp) this.adapter.getHostContext())
                    .onSelectionChanged(!this.item.isChecked());
            // For example, an unchecked row reports true, becomes checked, shows a ticked box and
            // has its outer bean added to messages.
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
