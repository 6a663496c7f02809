/*
 * Applies the board-list response to the shares detail screen. It first stops the refresh
 * animation and header. Then, for a success code with a non-null item and board list, it shows the
 * warning text, replaces the adapter's rows and hides both sort arrows.
 */
package com.norralix.app.home.board;

import android.view.View;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseSharesDetail;
import com.norralix.app.util.TimeUtil;

import retrofit2.Call;
import retrofit2.Response;

class SharesDetailCallback extends ApiCallback<ResponseSharesDetail> {
    final SharesDetailActivity activity;

    SharesDetailCallback(SharesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ResponseSharesDetail> call, Response<ResponseSharesDetail> response) {
        // Stopping the refresh comes first, so it happens even when an early return below skips
        // the update.
        activity.rotateAnimation.cancel();
        activity.refreshLayout.refreshComplete();

        if (!ApiClient.isSuccessCode(response.code())) {
            return;
        }

        ResponseSharesDetail.ItemEntity itemEntity = response.body().getItem();
        if (itemEntity == null) {
            return;
        }

        // The list is stored on the activity before the null check, so a null list clears the
        // activity's copy but leaves the adapter's current rows in place.
        activity.boardList = itemEntity.getPlateboard().getBoard_list();
        if (activity.boardList == null) {
            return;
        }
        activity.noticeText.setText(itemEntity.getPlateboard().getWarning());
        activity.boardAdapter.clear();
        activity.boardAdapter.addAll(activity.boardList);
        // Hiding both arrows shows that no sort is active for the newly loaded rows.
        activity.increaseArrow.setVisibility(View.INVISIBLE);
        activity.priceArrow.setVisibility(View.INVISIBLE);
        // The refresh header's last-update time is keyed by this activity's class name.
        activity.refreshLayout.setLastUpdateTimeKey(SharesDetailActivity.class.getName());
    }
}
