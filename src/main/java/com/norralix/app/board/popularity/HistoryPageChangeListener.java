/*
 * Tracks page changes on the history detail pager. It stores the selected position in the
 * activity's currentPosition field, which HistoryGoTopClickListener reads to find the page to
 * scroll. It also logs a click event named after the tab.
 */
package com.norralix.app.board.popularity;

import android.support.v4.view.ViewPager;

import com.norralix.app.board.fragment.StockBoardFragment;
import com.norralix.app.storage.StorageManager;

class HistoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final StockBoardHistoryDetailActivity activity;

    HistoryPageChangeListener(StockBoardHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        StockBoardFragment fragment = (StockBoardFragment) activity.pagerAdapter.instantiateItem(activity.stockVp, activity.currentPosition);
        // Positions 0, 1 and 2 log the realtime, morning and afternoon labels; any other position
        // logs nothing. DetailPageChangeListener differs here, since it maps every index past 1 to
        // the afternoon label.
        switch (position) {
            case 0:
                StorageManager.getInstance().trackClickInfo("ngjzy_qhbd", "实时");
                break;
            case 1:
                StorageManager.getInstance().trackClickInfo("ngjzy_qhbd", "早盘");
                break;
            case 2:
                StorageManager.getInstance().trackClickInfo("ngjzy_qhbd", "午盘");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
