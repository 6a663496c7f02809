/*
 * Keeps the adapter's highlighted row and the activity's selected title in step when a list item
 * is tapped. Long presses are not consumed.
 */
package com.norralix.app.purchase;

import android.view.View;

import com.norralix.app.base.OnItemClickListener;

class PurchaseWbItemClickListener implements OnItemClickListener {
    final PurchaseWbActivity activity;

    PurchaseWbItemClickListener(PurchaseWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        activity.adapter.setSelectedIndex(position);
        activity.selectedTitle = activity.itemList.get(position);
        // Redraws the whole list, so the row that was highlighted before loses its highlight.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(int position, View view) {
        return false;
    }
}
