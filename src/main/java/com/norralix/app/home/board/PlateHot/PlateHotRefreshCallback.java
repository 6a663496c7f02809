/*
 * Handles a refresh request's response for the activity by loading the new plates into its sorter
 * and showing the update time, or by showing an error toast. Every path stops the refresh button's
 * animation.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlateHotRefreshCallback implements Callback<ResponsePlateHot> {

    final PlateHotNewActivity activity;

    PlateHotRefreshCallback(PlateHotNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponsePlateHot> call, Response<ResponsePlateHot> response) {
        // Only success codes with an item replace the data and stop the refresh animation. Other
        // responses stop the animation and show an error.
        ResponsePlateHot body = response.body();
        // A missing body gives a null item, which sends the response to the error branch.
        ResponsePlateHot.ResponseHomePlatehotItem item = body == null ? null : body.getItem();
        if (ApiClient.isSuccessCode(response.code()) && item != null) {
            List<ResponsePlateHot.PlateHot> platehot = item.getPlatehot();

            // The sorter is cleared before the new list is set, so no old plates remain mixed in.
            activity.sorter.clear();
            activity.sorter.setItems(platehot);

            activity.labelView.setText("更新时间  " + item.getUpdate_time());
            activity.refreshButton.clearAnimation();
            // The sort arrow is hidden once the new data has been loaded.
            activity.sortArrow.setVisibility(View.INVISIBLE);
        } else {
            ToastUtil.showShort("获取失败，请重新刷新");
            activity.refreshButton.clearAnimation();
        }
    }

    /**
     * Retrofit also calls this when the call is cancelled, so a cancelled refresh shows the same
     * error toast.
     */
    @Override
    public void onFailure(Call<ResponsePlateHot> call, Throwable t) {
        ToastUtil.showShort("获取失败，请重新刷新");
        activity.refreshButton.clearAnimation();
    }
}
