/*
 * Handles title taps in XiaoWoFragment. A tap on position 0 is ignored. Any other tap stores
 * selectedPosition, marks the title in rightTitleAdapter, re-sorts through refreshAdapters and
 * logs the title. XiaoWoBoardCallback reuses selectedPosition to re-sort after each page.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.storage.StorageManager;

class XiaoWoSortClickListener implements BaseQuickAdapter.OnItemClickListener {
    final XiaoWoFragment owner;

    XiaoWoSortClickListener(XiaoWoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position != 0) {
            owner.selectedPosition = position;
            StockBoardUtil.updateColumnSelection(position, owner.titleItems, owner.rightTitleAdapter);
            owner.refreshAdapters(position);
            StorageManager.getInstance().trackClickInfo("wdzx_px", "操盘直播_" + owner.titleItems.get(position).getTitle());
        }
    }
}
