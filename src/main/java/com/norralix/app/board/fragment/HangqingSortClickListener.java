/*
 * Handles taps on hangqingFragment's column titles. It stores the tapped column as selectedIndex,
 * marks it in the title adapter, re-sorts the rows and logs the click with the column's title.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.storage.StorageManager;

class HangqingSortClickListener implements BaseQuickAdapter.OnItemClickListener {
    final hangqingFragment owner;

    HangqingSortClickListener(hangqingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on the first title are ignored and leave selectedIndex and the row order unchanged.
        if (position != 0) {
            owner.selectedIndex = position;
            // The selection is marked before sortBy, which passes the same columns list on to the
            // sort.
            StockBoardUtil.updateColumnSelection(position, owner.columns, owner.titleAdapter);
            owner.sortBy(position);
            StorageManager.getInstance().trackClickInfo("wdzx_px", "大盘动向_" + owner.columns.get(owner.selectedIndex).getTitle());
        }
    }
}
