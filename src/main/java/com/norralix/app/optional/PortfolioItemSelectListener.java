/*
 * Handles a tap on a column header. It makes that column the sort column, resets the sort
 * direction to -1 and hides iv_show. It then updates the header highlighting and reloads the list
 * ordered by that column.
 */
package com.norralix.app.optional;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.storage.StorageManager;

class PortfolioItemSelectListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    final PortfolioFragment fragment;

    PortfolioItemSelectListener(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.currentSortColumn = position;
        fragment.sortType = -1;
        fragment.iv_show.setVisibility(View.GONE);
        StockBoardUtil.updateColumnSelection(position, fragment.columns, fragment.titleAdapter);
        fragment.refreshList(position);
        // Logs the click under the title of the column just chosen; at this point
        // currentSortColumn equals position.
        StorageManager.getInstance().trackClickInfo("wdzx_px","我的自选_"+fragment.columns.get(fragment.currentSortColumn).getTitle());
    }
}
