/*
 * Sorts the OptionalFragment2 popularity list when a title column is tapped. It stores the column
 * as selectedIndex, marks it selected in rightTitleAdapter, sorts through sortHot, and logs a
 * click named after the column's title.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.storage.StorageManager;

class RightTitleSortClickListener implements BaseQuickAdapter.OnItemClickListener {
    final OptionalFragment2 fragment;

    RightTitleSortClickListener(OptionalFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The last title column is not sortable
        if (position != fragment.columns.size() - 1) {
            // Example: with six columns, taps on positions 0 to 4 sort, while a tap on 5 does
            // nothing at all, not even the click tracking.
            fragment.selectedIndex = position;
            StockBoardUtil.updateColumnSelection(position, fragment.columns, fragment.rightTitleAdapter);
            fragment.sortHot(position);
            StorageManager.getInstance().trackClickInfo("wdzx_px", "人气榜单_" + fragment.columns.get(position).getTitle());

        }
    }
}
