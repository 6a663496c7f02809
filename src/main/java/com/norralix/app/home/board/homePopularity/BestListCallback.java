/*
 * Passes the best-list reply to HomePopularityBoardFragment. When ApiClient judges the body
 * successful, its data list goes to showBoardItems, unless the fragment's view is already gone;
 * failures go to ApiCallback's own handling.
 */
package com.norralix.app.home.board.homePopularity;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBestList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class BestListCallback extends ApiCallback<ResponseBestList> {
    final HomePopularityBoardFragment fragment;
    BestListCallback(HomePopularityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ResponseBestList> call, Response<ResponseBestList> response) {
        if (ApiClient.isSuccess(response.body())) {
            List<ResponseBestList.BestList> list = response.body().getData();
            // destroyed is set in onDestroyView, so a reply that arrives after the view is torn
            // down is dropped instead of being written into released views.
            if(!fragment.destroyed)fragment.showBoardItems(list);
        }
    }

    @Override
    public void onFailure(Call<ResponseBestList> call, Throwable t) {
        super.onFailure(call, t);
    }
}
