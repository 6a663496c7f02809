/*
 * Applies one page of the followed-users list to the fragment. The page number given at
 * construction is written to focusPage only on success. Page 1 replaces the list and later pages
 * append to it. The server's total drives both paging and, through updateFocusVisibility, the
 * empty-state views.
 */
package com.norralix.app.search;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFollow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FollowListCallback implements Callback<ResponseFollow> {
    final int page;
    final PersonSearchFragment fragment;

    FollowListCallback(PersonSearchFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseFollow> call, Response<ResponseFollow> response) {
        // The loading footer is closed on every reply, so a failure below only switches it to the
        // failed state.
        fragment.focusAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            // Because focusPage advances only here, a failed page is asked for again with the same
            // number on the next load-more.
            fragment.focusPage = page;
            if (page == 1) {
                fragment.focusUsers.clear();
            }
            fragment.focusTotal = response.body().getData().getTotalNumber();
            fragment.updateFocusVisibility();
            fragment.focusUsers.addAll(response.body().getData().getListDTO());
            fragment.focusAdapter.notifyDataSetChanged();
        } else {
            fragment.focusAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseFollow> call, Throwable t) {
        fragment.focusAdapter.loadMoreFail();
    }
}
