/*
 * Reacts to page changes on the board detail pager. It stores the new index in the activity's
 * tabIndex field, which the go-top and date-pick listeners read later. It then logs a click event
 * labelled by tab and sets the activity's tvNow view from the selected page fragment's history
 * mode.
 */
package com.norralix.app.board.popularity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norralix.app.board.fragment.OptionalFragment2;
import com.norralix.app.storage.StorageManager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final StockBoardDetailActivity activity;

    DetailPageChangeListener(StockBoardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.tabIndex = position;
        // Index 0 logs the realtime label and 1 the morning label; any other index falls through
        // to the afternoon label.
        if (activity.tabIndex == 0) {
            StorageManager.getInstance().trackClickInfo("rqbd_qhbd", "实时");
        } else if (activity.tabIndex == 1) {
            StorageManager.getInstance().trackClickInfo("rqbd_qhbd", "早盘");
        } else {
            StorageManager.getInstance().trackClickInfo("rqbd_qhbd", "午盘");
        }

        OptionalFragment2 fragment = (OptionalFragment2) activity.pagerAdapter.instantiateItem(activity.stockVp, activity.tabIndex);
        // INVISIBLE keeps the view's space in the layout, so switching tabs toggles the label
        // without shifting neighbouring views.
        activity.tvNow.setVisibility(fragment.isHistory() ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
