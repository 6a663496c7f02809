/*
 * Opens PlateHotNewActivity for the industry type when the hot-board entry is clicked, after
 * recording a click event through StorageManager's trackClickInfo. The type is passed as the
 * param_type extra and a fixed screen name as param_name.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.home.board.PlateHot.PlateHotNewActivity;
import com.norralix.app.storage.StorageManager;

class HotBoardPlateClickListener implements View.OnClickListener {

    final HotBoardActivity activity;

    HotBoardPlateClickListener(HotBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StorageManager.getInstance().trackClickInfo("rdbd_cklb", "热点行业");

        Intent i = new Intent(activity, PlateHotNewActivity.class);
        i.putExtra("param_type", PlateHotNewActivity.TYPE_INDUSTRY);
        i.putExtra("param_name", "沃德热点行业");
        activity.startActivity(i);
    }
}
