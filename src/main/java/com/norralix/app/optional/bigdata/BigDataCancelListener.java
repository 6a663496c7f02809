/*
 * Dialog button listener that ignores which button was pressed and calls the owning fragment's
 * addToFavorites.
 */
package com.norralix.app.optional.bigdata;

import android.content.DialogInterface;

class BigDataCancelListener implements DialogInterface.OnClickListener {
    final BigDataFragment owner;

    BigDataCancelListener(BigDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.addToFavorites();
    }
}
