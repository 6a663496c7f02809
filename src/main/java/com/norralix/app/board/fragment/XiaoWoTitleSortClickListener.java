/*
 * Handles title taps in XiaoWoFragment2. Every column except the last logs the click, marks the
 * selection and re-sorts the rows through sortBy.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.storage.StorageManager;

/**
 * 点击标题行
 */
class XiaoWoTitleSortClickListener implements BaseQuickAdapter.OnItemClickListener {
    final XiaoWoFragment2 owner;

    XiaoWoTitleSortClickListener(XiaoWoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position != (owner.columns.size() - 1)) {//不是最后一列（操作盯盘）
            // 存其他数据
            StorageManager.getInstance().trackClickInfo("wdzx_px", "智能选股结果_" + owner.columns.get(position).getTitle());

            // Marked first, because sortBy reads columns.get(index).isSelectable() to choose the
            // direction.
            StockBoardUtil.updateColumnSelection(position, owner.columns, owner.titleAdapter);
            owner.sortBy(position);
        }
    }
}
