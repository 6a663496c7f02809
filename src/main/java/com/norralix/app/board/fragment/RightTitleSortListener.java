/*
 * Sorts StockBoardFragment by a tapped title column. It saves the column as selectedIndex, updates
 * the title highlight, re-sorts both lists, and logs the click with the column's title.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.storage.StorageManager;

class RightTitleSortListener implements BaseQuickAdapter.OnItemClickListener {
    final StockBoardFragment fragment;

    RightTitleSortListener(StockBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Every column is sortable here. The saved index is what loadData passes to
            // requestData, so a later reload sorts by it again.
            fragment.selectedIndex = position;
            StockBoardUtil.updateColumnSelection(position, fragment.columns, fragment.titleAdapter);
            fragment.sortBoard(position);
            StorageManager.getInstance().trackClickInfo("wdzx_px", "牛股集中营_" + fragment.columns.get(position).getTitle());

    }
}
