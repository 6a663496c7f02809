package com.norralix.app.activity;

import android.content.DialogInterface;

/**
 * Confirm handler for the dialog: whichever button uses it adds the current stock to the
 * watchlist.
 */
class MarketDialogOkListener implements DialogInterface.OnClickListener {
    final MarKetActivity activity;

    MarketDialogOkListener(MarKetActivity marKetActivity) {
        this.activity = marKetActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.addToWatchlist();
    }
}
