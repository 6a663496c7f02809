package com.norralix.app.activity;

import android.content.DialogInterface;

/**
 * Confirms StockActivity's "cancel watchlist" dialog: the current stock is removed.
 */
class DialogOkListener implements DialogInterface.OnClickListener {
    final StockActivity activity;

    DialogOkListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeFavorite();
    }
}
