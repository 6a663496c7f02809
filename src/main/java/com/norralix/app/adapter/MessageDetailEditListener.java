/*
 * Delete-area click handler for a message detail row that toggles selection the same way as
 * MessageDetailCheckListener, but only while the adapter's editMode is true. Taps outside edit
 * mode, or from a context that is not a MessageDetailActivityImp, are ignored.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.ResponseViewMessage;

class MessageDetailEditListener implements View.OnClickListener {
    final MessageDetailAdapter adapter;
    final ResponseViewMessage.MessageDetailBean bean;
    final MessageDetailAdapter.MessageDetailViewHolder viewHolder;

    MessageDetailEditListener(MessageDetailAdapter messageDetailAdapter, ResponseViewMessage.MessageDetailBean detailBean, MessageDetailAdapter.MessageDetailViewHolder viewHolder) {
        this.adapter = messageDetailAdapter;
        this.bean = detailBean;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // editMode is read when the tap happens, so rows bound before enterEditMode respond once
        // edit mode is on.
        if (adapter.editMode) {
            if (adapter.mContext instanceof MessageDetailActivityImp) {
                ((MessageDetailActivityImp) adapter.mContext).onSelectionChanged(!bean.isChecked());
                bean.setChecked(!bean.isChecked());
                viewHolder.checkBox.setChecked(bean.isChecked());
                // Adding on check and removing on uncheck keeps messages matching the flags that
                // setAllChecked and the check listener also maintain.
                if (bean.isChecked())
                    ((MessageDetailActivityImp) adapter.mContext).messages.add(bean);
                else
                    ((MessageDetailActivityImp) adapter.mContext).messages.remove(bean);

            }
        }
    }
}
