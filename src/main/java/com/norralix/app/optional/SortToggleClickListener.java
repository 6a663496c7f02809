/*
 * Cycles the portfolio's sort direction on each tap. It clears the column sort markers, shows the
 * direction icon and re-sorts the list, with no column selected afterwards.
 */
package com.norralix.app.optional;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.board.StockBoardUtil;

class SortToggleClickListener implements View.OnClickListener {
    final PortfolioFragment fragment;

    SortToggleClickListener(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.iv_show.setVisibility(View.VISIBLE);

        StockBoardUtil.resetColumnSelection(this.fragment.columns, this.fragment.titleAdapter);

        // Starting from -1 (unsorted), a first tap gives 0 with the jianglan icon, a second gives
        // 1 with shenglan, and a third gives 0 again. StockSortComparator sorts ascending for 1
        // and descending otherwise, so 0 means descending.
        if(this.fragment.sortType == -1) {
            this.fragment.sortType = 0;
            this.fragment.iv_show.setImageResource(R.drawable.jianglan);
        }
        else if(this.fragment.sortType == 1) {
            this.fragment.sortType = 0;
            this.fragment.iv_show.setImageResource(R.drawable.jianglan);
        }
        else {
            this.fragment.sortType = 1;
            this.fragment.iv_show.setImageResource(R.drawable.shenglan);
        }

        this.fragment.refreshList(-1);
        this.fragment.currentSortColumn = -1;
    }
}
