/*
 * Wheel picker callback that only closes the dialog and ignores the selected text;
 * TimeSelectListener, by contrast, also loads history for the pick.
 */
package com.norralix.app.board.popularity;

import com.norralix.app.widget.wheelview.WheelPickerDialog;
import com.norralix.app.widget.wheelview.dialog.OnTextSetListener;

class WheelDismissListener implements OnTextSetListener {
    final StockBoardDetailActivity activity;

    WheelDismissListener(StockBoardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSet(WheelPickerDialog dialog, String text) {
        dialog.dismiss();
    }
}
