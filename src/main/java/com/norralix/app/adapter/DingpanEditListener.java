/*
 * Click handler for a Dingpan row's delete area that works only while the adapter is in edit mode.
 * It toggles the item's checked flag, mirrors it on the checkbox, and adds or removes the item in
 * the host activity's messages collection. Outside edit mode, or when mContext is not a
 * MessageDetailActivityImp, a tap does nothing.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;

class DingpanEditListener implements View.OnClickListener {
    final DingpanMessageAdapter adapter;
    final RepsonseDingpanMessage.DataBeanX item;
    final DingpanMessageAdapter.DingpanViewHolder holder;

    DingpanEditListener(DingpanMessageAdapter adapter, RepsonseDingpanMessage.DataBeanX item, DingpanMessageAdapter.DingpanViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // onSelectionChanged gets the negated current flag, which is the state after the toggle
        // below.
        if (adapter.editMode) {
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
}
