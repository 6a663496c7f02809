/*
 * Records a "home" click and opens MainActivity, passing param_to_index 0 as an extra.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.main.MainActivity;
import com.norralix.app.storage.StorageManager;

class GoHomeClickListener implements View.OnClickListener {
    final PortfolioDetailActivity activity;

    GoHomeClickListener(PortfolioDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        StorageManager.getInstance().trackClick("home");
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("param_to_index", 0);
        activity.startActivity(intent);
    }
}
