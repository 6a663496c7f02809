/*
 * Click handler for HotBoardActivity that records the tap with StorageManager, then opens
 * PlateHotNewActivity in its area mode with a type and a display name.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.home.board.PlateHot.PlateHotNewActivity;
import com.norralix.app.storage.StorageManager;

class HotBoardRegionClickListener implements View.OnClickListener {
    final HotBoardActivity activity;

    HotBoardRegionClickListener(HotBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StorageManager.getInstance().trackClickInfo("rdbd_cklb", "热点地区");
        Intent intent = new Intent(activity, PlateHotNewActivity.class);
        // TYPE_AREA is what sets this launch apart from the concept listener, which sends
        // TYPE_CONCEPT under the same key.
        intent.putExtra("param_type", PlateHotNewActivity.TYPE_AREA);
        intent.putExtra("param_name", "沃德热点地区");
        activity.startActivity(intent);
    }
}
