package com.norralix.app.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    final PortfolioDetailActivity activity;

    ConfirmDialogListener(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The which argument is ignored, so any button routed here removes the stock.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.removeFavorite();
    }
}
