/*
 * Runs when a date is picked in the wheel dialog on the board detail screen. It closes the dialog
 * and logs the pick, prefixed with the current tab's label. It then puts the pager's current
 * fragment into history mode and loads that date.
 */
package com.norralix.app.board.popularity;

import android.view.View;

import com.norralix.app.board.fragment.OptionalFragment2;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.widget.wheelview.WheelPickerDialog;
import com.norralix.app.widget.wheelview.dialog.OnTextSetListener;

class TimeSelectListener implements OnTextSetListener {
    final StockBoardDetailActivity activity;

    TimeSelectListener(StockBoardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSet(WheelPickerDialog dialog, String text) {
        dialog.dismiss();
        // Uses the same index-to-label mapping as DetailPageChangeListener, with the picked text
        // appended after an underscore; tab 1 therefore logs the morning label, then "_", then the
        // text.
        if (activity.tabIndex == 0) {
            StorageManager.getInstance().trackClickInfo("rqbd_xzrqqr", "实时_" + text);
        } else if (activity.tabIndex == 1) {
            StorageManager.getInstance().trackClickInfo("rqbd_xzrqqr", "早盘_" + text);
        } else {
            StorageManager.getInstance().trackClickInfo("rqbd_xzrqqr", "午盘_" + text);
        }
        OptionalFragment2 fragment = (OptionalFragment2) activity.pagerAdapter.instantiateItem(activity.stockVp, activity.stockVp.getCurrentItem());
        if (fragment != null) {
            // History mode and tvNow are set before the load, so DetailPageChangeListener's later
            // isHistory check on this page agrees with the label shown.
            fragment.setHistoryMode(true);
            activity.tvNow.setVisibility(View.VISIBLE);
            fragment.setDate(text);
            fragment.loadHistory(text, -1);
        }

    }
}
