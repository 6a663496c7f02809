/*
 * Switches OptionalFragment's sortType when the sort control is tapped and shows the matching
 * image. It clears the header column selection and re-sorts through refreshList(-1), leaving
 * selectedIndex at -1.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.board.StockBoardUtil;

class OptionalSortClickListener implements View.OnClickListener {

    final OptionalFragment fragment;

    OptionalSortClickListener(OptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.iv_show.setVisibility(View.VISIBLE);
        StockBoardUtil.resetColumnSelection(fragment.columns, fragment.rightTitleAdapter);

        // From -1 (unsorted) or 1 the next state is 0, and only 0 moves to 1, so successive taps
        // give 0, 1, 0, 1.
        if (fragment.sortType == -1) {
            fragment.sortType = 0;
            fragment.iv_show.setImageResource(R.drawable.jianglan);
        } else if (fragment.sortType == 1) {
            fragment.sortType = 0;
            fragment.iv_show.setImageResource(R.drawable.jianglan);
        } else {
            fragment.sortType = 1;
            fragment.iv_show.setImageResource(R.drawable.shenglan);
        }
        fragment.refreshList(-1);
        fragment.selectedIndex = -1;
    }
}
