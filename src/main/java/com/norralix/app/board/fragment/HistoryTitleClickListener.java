/*
 * Handles a tap on a history title column. It records the column as the fragment's sortIndex,
 * marks it selected among titleItems, re-sorts the history list by that column, and logs a click
 * event named after the column's title.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.storage.StorageManager;

class HistoryTitleClickListener implements BaseQuickAdapter.OnItemClickListener {
    final OptionalFragment2 fragment;

    HistoryTitleClickListener(OptionalFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.sortIndex = position;
        StockBoardUtil.updateColumnSelection(position, fragment.titleItems, fragment.tabTitleAdapter);
        fragment.sortHistory(position);
        StorageManager.getInstance().trackClickInfo("wdzx_px", "人气榜单历史_" + fragment.columns.get(position).getTitle());

    }
}
