/*
 * Checkbox click handler for a message detail row. It flips the bean's checked flag, reports the
 * new state to the host activity, updates the checkbox, and adds or removes the bean in the
 * activity's messages collection. It has no editMode check and does nothing unless the adapter's
 * context is a MessageDetailActivityImp.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.ResponseViewMessage;

class MessageDetailCheckListener implements View.OnClickListener {
    final MessageDetailAdapter adapter;
    final ResponseViewMessage.MessageDetailBean bean;
    final MessageDetailAdapter.MessageDetailViewHolder viewHolder;
    MessageDetailCheckListener(MessageDetailAdapter messageDetailAdapter, ResponseViewMessage.MessageDetailBean detailBean, MessageDetailAdapter.MessageDetailViewHolder viewHolder) {
        this.adapter = messageDetailAdapter;
        this.bean = detailBean;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The new state is reported before the flag flips, so the activity sees the target value.
        if (adapter.mContext instanceof MessageDetailActivityImp) {
            ((MessageDetailActivityImp) adapter.mContext).onSelectionChanged(!bean.isChecked());
            bean.setChecked(!bean.isChecked());
            viewHolder.checkBox.setChecked(bean.isChecked());
            if (bean.isChecked())
                ((MessageDetailActivityImp) adapter.mContext).messages.add(bean);
            else
                ((MessageDetailActivityImp) adapter.mContext).messages.remove(bean);

        }
    }
}
