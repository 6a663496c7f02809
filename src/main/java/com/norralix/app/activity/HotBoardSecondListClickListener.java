/*
 * Item-click handler for the concept plate list of HotBoardActivity: records the click, then opens
 * SharesDetailActivity with the id, type and name of the plate at the clicked position.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.base.OnItemClickListener;
import com.norralix.app.home.board.SharesDetailActivity;
import com.norralix.app.storage.StorageManager;

class HotBoardSecondListClickListener implements OnItemClickListener {
    final HotBoardActivity activity;

    HotBoardSecondListClickListener(HotBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, View v) {
        StorageManager.getInstance().trackClickInfo("rdbd_ckgplb", "热点榜单内");
        Intent intent = new Intent(activity, SharesDetailActivity.class);
        // i is used directly as an index into activity.conceptPlates, so it must fall within that
        // list's bounds or IndexOutOfBoundsException is thrown.
        intent.putExtra("plate_id", activity.conceptPlates.get(i).getPlate_id());
        // CONCEPT_TYPE is sent as a String, not as an int extra.
        intent.putExtra("plantType", String.valueOf(HotBoardActivity.CONCEPT_TYPE));
        intent.putExtra("plate_name", activity.conceptPlates.get(i).getPlate_name());
        activity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int i, View v) {
        // Long clicks are reported as not consumed.
        return false;
    }
}
