/*
 * Opens SharesDetailActivity from the JavaScriptInterface's activity. It passes a plate id, type
 * and name captured when the runnable is built.
 */
package com.norralix.app.base;

import android.content.Intent;

import com.norralix.app.home.board.SharesDetailActivity;

class PlateDetailRunnable implements Runnable {
    final JavaScriptInterface jsInterface;
    final String plateId;
    final int plateType;
    final String plateName;

    PlateDetailRunnable(final JavaScriptInterface jsInterface, final String plateId, final int plateType, final String plateName) {
        this.jsInterface = jsInterface;
        this.plateId = plateId;
        this.plateType = plateType;
        this.plateName = plateName;
    }

    @Override
    public void run() {
        Intent intent = new Intent(jsInterface.activity, SharesDetailActivity.class);
        intent.putExtra("plate_id", plateId);
        // The type is stored as a String under plantType, so the receiving side must read it with
        // getStringExtra, not getIntExtra.
        intent.putExtra("plantType", String.valueOf(plateType));
        intent.putExtra("plate_name", plateName);
        jsInterface.activity.startActivity(intent);
    }
}
