/*
 * Reports capital-flow tab selections to StorageManager. Positions 0 to 2 log "zjbd_lr" and
 * positions 3 to 5 log "zjbd_lc", each with a day label, following the tab order built in
 * CapitalFlowListActivity. The scroll callbacks do nothing.
 */
package com.norralix.app.board.capital;

import android.support.v4.view.ViewPager;

import com.norralix.app.storage.StorageManager;

class CapitalPageChangeListener implements ViewPager.OnPageChangeListener {
    final CapitalFlowListActivity activity;

    CapitalPageChangeListener(CapitalFlowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, selecting position 4 logs ("zjbd_lc", "3日"). Any position outside 0 to 5
        // logs nothing, so adding a tab needs a new case here.
        switch (position) {
            case 0:
                StorageManager.getInstance().trackClickInfo("zjbd_lr", "今日");
                break;
            case 1:
                StorageManager.getInstance().trackClickInfo("zjbd_lr", "3日");
                break;
            case 2:
                StorageManager.getInstance().trackClickInfo("zjbd_lr", "5日");
                break;
            case 3:
                StorageManager.getInstance().trackClickInfo("zjbd_lc", "今日");
                break;
            case 4:
                StorageManager.getInstance().trackClickInfo("zjbd_lc", "3日");
                break;
            case 5:
                StorageManager.getInstance().trackClickInfo("zjbd_lc", "5日");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
