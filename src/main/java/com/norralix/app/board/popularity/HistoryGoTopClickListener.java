/*
 * Handles the go-top click on the history detail screen. It takes the fragment at currentPosition,
 * which HistoryPageChangeListener updates on each page change, scrolls it to the top and hides
 * goTopView's btn1 button.
 */
package com.norralix.app.board.popularity;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.board.fragment.StockBoardFragment;

class HistoryGoTopClickListener implements View.OnClickListener {
    final StockBoardHistoryDetailActivity activity;

    HistoryGoTopClickListener(StockBoardHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentPosition must match the page shown.
        StockBoardFragment fragment = activity.pagerAdapter.getFragments().get(activity.currentPosition);
        fragment.scrollToTop();
        // Only the btn1 child is hidden; goTopView itself keeps its visibility.
        activity.goTopView.getBtn(R.id.btn1).setVisibility(View.GONE);
    }
}
