/*
 * Applies the plate reply to the fragment. A success code closes the refresh indicator, and a
 * non-null item replaces the fragment's plates, runs resortVisible, switches between the empty
 * view and the content, and redraws the three adapters. Every path, including a non-success code
 * and a transport failure, calls refreshComplete, so the pull indicator is closed in each case.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlateHotResponseCallback implements Callback<ResponsePlateHot> {
    final PlateHotFragment fragment;

    PlateHotResponseCallback(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponsePlateHot> call, Response<ResponsePlateHot> response) {
        long past = System.currentTimeMillis();

        if (ApiClient.isSuccessCode(response.code())) {
            // The key is the fragment's class name, so the header's last-update time is kept under
            // one fixed entry for this screen.
            fragment.refreshLayout.setLastUpdateTimeKey(PlateHotFragment.class.getName());
            fragment.refreshLayout.refreshComplete();

            ResponsePlateHot.ResponseHomePlatehotItem data = response.body().getItem();
            if (data != null) {
                List<ResponsePlateHot.PlateHot> list = data.getPlatehot();
                fragment.timeView.setText("更新时间  " + data.getUpdate_time());
                // The same list object is cleared and refilled, so the adapters that hold it see
                // the new rows.
                fragment.plates.clear();
                fragment.plates.addAll(list);
                // resortVisible runs after the refill and before the adapters are notified, so all
                // three lists draw its result.
                fragment.resortVisible();
                // An empty list shows the empty view with the board_empty text and hides the
                // content; any items reverse both.
                if (fragment.plates.size() == 0) {
                    fragment.ll_empty_view.setVisibility(View.VISIBLE);
                    fragment.tv_empty_hot.setText(fragment.getString(R.string.board_empty));
                    fragment.llContent.setVisibility(View.GONE);
                } else {
                    fragment.llContent.setVisibility(View.VISIBLE);
                    fragment.ll_empty_view.setVisibility(View.GONE);
                }
                fragment.leftAdapter.notifyDataSetChanged();
                fragment.rightAdapter2.notifyDataSetChanged();
                fragment.rightAdapter.notifyDataSetChanged();
                // loaded is set only after a non-null item has been applied; a success whose item
                // is null leaves it unchanged.
                fragment.loaded = true;
            }
        } else {
            fragment.refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onFailure(Call<ResponsePlateHot> call, Throwable t) {
        // The update-time key is set only while the fragment is visible, but the indicator is
        // closed either way.
        if (fragment.isVisible()) {
            fragment.refreshLayout.setLastUpdateTimeKey(PlateHotFragment.class.getName());
        }
        fragment.refreshLayout.refreshComplete();
    }
}
