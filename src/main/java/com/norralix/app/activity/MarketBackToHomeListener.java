/*
 * Records a "home" click, then opens MainActivity with param_to_index set to 0. The current
 * activity is not finished here.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.main.MainActivity;
import com.norralix.app.storage.StorageManager;

class MarketBackToHomeListener implements View.OnClickListener {
    final MarKetActivity activity;

    MarketBackToHomeListener(MarKetActivity marKetActivity) {
        this.activity = marKetActivity;
    }

    @Override
    public void onClick(View view) {
        StorageManager.getInstance().trackClick("home");
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("param_to_index", 0);
        activity.startActivity(intent);
    }
}
