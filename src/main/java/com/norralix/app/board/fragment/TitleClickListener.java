/*
 * Handles taps on column titles: it records the tapped column as selectedIndex, updates the title
 * selection, re-sorts the shared list and logs the click with the column title. Taps on the last
 * column are ignored.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.storage.StorageManager;

class TitleClickListener implements BaseQuickAdapter.OnItemClickListener {
    final StockBoardFragment2 outer;

    TitleClickListener(StockBoardFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == outer.columns.size() - 1)
            return;
        // Stored on the fragment so later fetches sort by this column too.
        outer.selectedIndex = position;
        // Runs before the sort, so any state it changes on columns is what ColumnValueComparator
        // reads for the direction.
        StockBoardUtil.updateColumnSelection(position, outer.columns, outer.titleAdapter);

        outer.sortByColumn(position);

        StorageManager.getInstance().trackClickInfo("wdzx_px", "资金榜单" + "_" + outer.columns.get(position).getTitle());
    }
}
