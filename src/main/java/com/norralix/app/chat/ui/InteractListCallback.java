/*
 * Handles one page of the interaction list for InteractAtListActivity. The refresh and load-more
 * indicators are stopped first, whatever the outcome. On a successful body, the activity's page,
 * total count and item list are updated and the adapter is redrawn; page 1 replaces the list,
 * while later pages append to it. The total then decides between showing the empty view and the
 * list.
 */
package com.norralix.app.chat.ui;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseInteract;
import com.norralix.app.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InteractListCallback implements Callback<ResponseInteract> {

    final InteractAtListActivity activity;
    final int page;

    InteractListCallback(InteractAtListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseInteract> call, Response<ResponseInteract> response) {
        activity.refreshLayout.refreshComplete();
        activity.interactAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            // The page advances only after a success, so a failed load-more asks for the same next
            // page again.
            activity.page = page;
            if (page == 1) {
                activity.interacts.clear();
            }
            ResponseInteract interact = response.body();
            List interactDTOs = interact.getData().getListDTO();
            activity.totalCount = interact.getData().getTotalNumber();
            if (interactDTOs != null && interactDTOs.size() > 0) {
                activity.interacts.addAll(interactDTOs);
            }
            activity.interactAdapter.notifyDataSetChanged();
            activity.refreshLayout.setLastUpdateTimeKey(activity.getClass().getName());
            // Visibility depends on the server total, not on how many items arrived, so a later
            // empty page still shows the list.
            if (activity.totalCount == 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showShort(activity.getString(R.string.load_fail));
            activity.interactAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseInteract> call, Throwable t) {
        activity.refreshLayout.refreshComplete();
        activity.interactAdapter.loadMoreFail();
        ToastUtil.showShort(activity.getString(R.string.load_fail));
    }
}
