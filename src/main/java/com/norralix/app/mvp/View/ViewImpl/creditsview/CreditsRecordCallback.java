package com.norralix.app.mvp.View.ViewImpl.creditsview;


import java.util.Collection;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Adds a page of credit records to the adapter and ends the pull-to-refresh.
 */
class CreditsRecordCallback extends com.norralix.app.network.ApiCallback<com.norralix.app.network.mode.response.ResponseCreditsRecord> {

    final CreditsRecordFragment fragment;
    /**
     * The page this request asked for; it becomes fragment.page only on success.
     */
    final int page;

    CreditsRecordCallback(CreditsRecordFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(Call<com.norralix.app.network.mode.response.ResponseCreditsRecord> call, Response<com.norralix.app.network.mode.response.ResponseCreditsRecord> response) {
        if (response.isSuccessful()) {
            com.norralix.app.network.mode.response.ResponseCreditsRecord creditsRecord = response.body();
            fragment.page = page;
            // After a refresh the old rows are cleared once, before the new page is added.
            if (fragment.loading) {
                fragment.adapter.getData().clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.loading = false;
            }
            // A null or empty item list adds no rows and ends load more, and still updates the
            // refresh time.
            if (creditsRecord.getData().getItems() != null && creditsRecord.getData().getItems().size() > 0){
                fragment.totalCount = creditsRecord.getData().getTotal();
                fragment.adapter.addData((Collection) creditsRecord.getData().getItems());
                // Compares rows shown with totalCount: 25 of 25 takes the first branch, 20 of 25
                // the second.
                if (fragment.adapter.getData().size() >= fragment.totalCount) {
                    fragment.adapter.loadMoreEnd();
                } else {
                    fragment.adapter.loadMoreComplete();
                }
            } else {
                fragment.adapter.loadMoreEnd();
            }
            fragment.mLvPortfolio.setLastUpdateTimeKey(fragment.getClass().getName());
            fragment.mLvPortfolio.refreshComplete();
        }
    }

    @Override
    public void onFailure(Call<com.norralix.app.network.mode.response.ResponseCreditsRecord> call, Throwable t) {
        super.onFailure(call, t);
        // A cancelled call leaves both the adapter and the refresh view untouched.
        if (!call.isCanceled()) {
            // fragment.page is left as it is, so the retry asks for the same page again.
            fragment.adapter.loadMoreFail();
            fragment.mLvPortfolio.refreshComplete();
        }
    }

}
