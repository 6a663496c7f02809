/*
 * Title-area click handler that DingpanMessageAdapter creates on each bind. It holds the adapter,
 * the bound item and its holder, so one tap can update all three as well as the host activity's
 * messages collection.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;

/**
 * Toggles selection when the title is tapped. It acts only in edit mode.
 */
class DingpanItemClickListener implements View.OnClickListener {
    final DingpanMessageAdapter adapter;
    final RepsonseDingpanMessage.DataBeanX item;
    final DingpanMessageAdapter.DingpanViewHolder holder;

    DingpanItemClickListener(DingpanMessageAdapter adapter, RepsonseDingpanMessage.DataBeanX item, DingpanMessageAdapter.DingpanViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // editMode is read when the tap happens, not captured at bind, so a listener bound earlier
        // follows later enterEditMode and exitEditMode calls.
        if (!adapter.editMode) {
            return;
        }
        // Taps are silently ignored when the adapter's context is any other kind of activity.
        if (adapter.mContext instanceof MessageDetailActivityImp) {
            ((MessageDetailActivityImp) adapter.mContext).onSelectionChanged(!item.isChecked());
            item.setChecked(!item.isChecked());
            holder.checkBox.setChecked(item.isChecked());
            if (item.isChecked())
                ((MessageDetailActivityImp) adapter.mContext).messages.add(item);
            else
                ((MessageDetailActivityImp) adapter.mContext).messages.remove(item);

        }
    }
}
