/*
 * Handles taps on the purchase link. It logs a click labelled by whether the user already has the
 * privilege, then opens the now board through openBoardDetail, which applies the same login and
 * privilege checks as a tile tap.
 */
package com.norralix.app.home.board.homePopularity;

import android.view.View;

import com.norralix.app.storage.StorageManager;

class PurchaseStatusClickListener implements View.OnClickListener {
    final HomePopularityBoardFragment fragment;
    PurchaseStatusClickListener(HomePopularityBoardFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if(fragment.hasPrivilege) {
            StorageManager.getInstance().trackClickInfo("sy_ktrqbd", "已购");
        }else {
            StorageManager.getInstance().trackClickInfo("sy_ktrqbd", "未购");
        }
         fragment.openBoardDetail("human", fragment.nowTime);
    }
}
