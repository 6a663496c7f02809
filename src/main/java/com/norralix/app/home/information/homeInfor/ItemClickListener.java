/*
 * Click handler for a home information row that forwards to the adapter's openDetail. The position
 * is read from the holder when the click happens, not when the listener is built, so it stays
 * correct after rows shift.
 */
package com.norralix.app.home.information.homeInfor;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.network.mode.response.HomeInformation;

class ItemClickListener implements View.OnClickListener {
    final HomeInformationAdapter adapter;
    final BaseViewHolder holder;
    final HomeInformation information;

    ItemClickListener(HomeInformationAdapter adapter1, BaseViewHolder holder1, HomeInformation information1) {
     this.adapter = adapter1;
     holder = holder1;
     information = information1;
    }

    @Override
    public void onClick(View view) {
        adapter.openDetail(holder.getLayoutPosition(),information);
    }
}
