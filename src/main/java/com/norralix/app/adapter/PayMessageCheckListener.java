/*
 * Toggles a pay-message row's selection when its checkbox is clicked, in either mode, but only
 * when the adapter's host is MessageDetailActivityImp; with any other host the click has no
 * effect. The activity hears the new state first, and then the outer bean's flag, the checkbox and
 * the activity's messages list are updated to match it.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.ResponsePayMessage;

class PayMessageCheckListener implements View.OnClickListener {
    final PayMessageAdapter adapter;
    final ResponsePayMessage.MessageBean item;
    final PayMessageAdapter.PayMessageViewHolder holder;

    PayMessageCheckListener(PayMessageAdapter payMessageAdapter,
            ResponsePayMessage.MessageBean bean, PayMessageAdapter.PayMessageViewHolder viewHolder) {
        this.adapter = payMessageAdapter;
        this.item = bean;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.getHostContext() instanceof MessageDetailActivityImp) {
            ((MessageDetailActivityImp) this.adapter.getHostContext())
                    .onSelectionChanged(!this.item.isChecked());
            // For example, a checked row reports false, its flag turns false, its box clears and
            // the outer bean is removed from messages.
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
