/*
 * On a click, records a "home" click event and opens MainActivity with 0 passed as the
 * param_to_index extra.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.main.MainActivity;
import com.norralix.app.storage.StorageManager;

class HomeNavClickListener implements View.OnClickListener {
    final StockActivity activity;

    HomeNavClickListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StorageManager.getInstance().trackClick("home");
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("param_to_index", 0);
        activity.startActivity(intent);
    }
}
