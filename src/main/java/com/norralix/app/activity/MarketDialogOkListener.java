package com.norralix.app.activity;

import android.content.DialogInterface;

/**
 * Confirm handler for the dialog: whichever button uses it removes the current stock from the
 * watchlist.
 */
class MarketDialogOkListener implements DialogInterface.OnClickListener {
    final MarKetActivity activity;

    MarketDialogOkListener(MarKetActivity marKetActivity) {
        this.activity = marKetActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.removeFromWatchlist();
    }
}
