/*
 * Click handler for a Dingpan row's checkbox that flips the bound item's checked flag and keeps
 * the host activity's selection in step with it. It acts only when the adapter's mContext is a
 * MessageDetailActivityImp, and unlike the edit and title listeners it does not test editMode.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;

class DingpanCheckListener implements View.OnClickListener {
    final DingpanMessageAdapter adapter;
    final RepsonseDingpanMessage.DataBeanX item;
    final DingpanMessageAdapter.DingpanViewHolder holder;

    DingpanCheckListener(DingpanMessageAdapter adapter, RepsonseDingpanMessage.DataBeanX item, DingpanMessageAdapter.DingpanViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The activity gets the new state before the flag flips; then the checkbox and the
        // messages collection are brought in line with that state.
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
