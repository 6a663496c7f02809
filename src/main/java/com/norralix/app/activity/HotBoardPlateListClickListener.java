/*
 * Item-click handler for the industry plate list of HotBoardActivity: records the click, then
 * opens SharesDetailActivity for the plate at the clicked position.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.base.OnItemClickListener;
import com.norralix.app.home.board.SharesDetailActivity;
import com.norralix.app.storage.StorageManager;

class HotBoardPlateListClickListener implements OnItemClickListener {
    final HotBoardActivity activity;

    HotBoardPlateListClickListener(HotBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, View v) {
        StorageManager.getInstance().trackClickInfo("rdbd_ckgplb", "热点榜单内");
        Intent intent = new Intent(activity, SharesDetailActivity.class);
        // Position i indexes activity.industryPlates directly, so the list shown must follow that
        // list's order; an out-of-range i throws IndexOutOfBoundsException.
        intent.putExtra("plate_id", activity.industryPlates.get(i).getPlate_id());
        // The type travels as a String made from the int constant, not as an int extra.
        intent.putExtra("plantType", String.valueOf(HotBoardActivity.INDUSTRY_TYPE));
        intent.putExtra("plate_name", activity.industryPlates.get(i).getPlate_name());
        activity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int i, View v) {
        // Returning false leaves long clicks unhandled.
        return false;
    }
}
