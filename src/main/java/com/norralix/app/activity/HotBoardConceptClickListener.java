/*
 * Click handler for HotBoardActivity that opens PlateHotNewActivity in its concept mode with a
 * type and a display name, after recording the click through StorageManager.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.home.board.PlateHot.PlateHotNewActivity;
import com.norralix.app.storage.StorageManager;

class HotBoardConceptClickListener implements View.OnClickListener {
    final HotBoardActivity activity;

    HotBoardConceptClickListener(HotBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlateHotNewActivity.class);
        intent.putExtra("param_type", PlateHotNewActivity.TYPE_CONCEPT);
        intent.putExtra("param_name", "沃德热点概念");
        // Tracking runs after the extras are set and before startActivity hands off the Intent.
        StorageManager.getInstance().trackClickInfo("rdbd_cklb", "热点概念");
        activity.startActivity(intent);
    }
}
