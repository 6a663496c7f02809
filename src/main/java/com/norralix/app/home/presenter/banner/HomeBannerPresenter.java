/*
 * Fetches home banners for one view and routes the result by a target code: 0 is the first load, 1
 * is loading more, and 2 is a refresh. Each public method only chooses the banner type and target.
 * A non-success response and a network failure both reach the same target's failure callback.
 */
package com.norralix.app.home.presenter.banner;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.network.service.UserApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads banners (U.getHomeBanner) for a HomeBannerView: loadFirstPage the presenter's own type into
 * showBanners, loadNextPage(type) into appendBanners, refreshPage(type) into showMoreBanners; each
 * failure into its own callback.
 */
public class HomeBannerPresenter {

    final HomeBannerView view;
    final int type;
    UserApiService apiService;

    public HomeBannerPresenter(HomeBannerView view, int type) {
        this.view = view;
        this.type = type;
        apiService = ApiClient.getUserService();
    }

    /**
     * Uses the type fixed at construction, while the other two loaders take the type per call.
     */
    public void loadFirstPage() {
        load(type, 0);
    }

    public void loadNextPage(int type) {
        load(type, 1);
    }

    public void refreshPage(int type) {
        load(type, 2);
    }

    /**
     * target selects both the success and the failure callback, so codes 0, 1 and 2 must stay in
     * step in both branches; any value other than 0 or 1 is treated as a refresh.
     */
    private void load(int type, final int target) {
        apiService.getHomeBanner(type).enqueue(new Callback<ResponseHomeBanner>() {
            @Override
            public void onResponse(Call<ResponseHomeBanner> call, Response<ResponseHomeBanner> response) {
                if (ApiClient.isSuccessCode(response.code()) && response.body() != null) {
                    // The data list is passed on as received, without a null or empty check, so
                    // the view must handle both.
                    List<ResponseHomeBanner.HomeBanner> list = response.body().getData();
                    if (target == 0) {
                        view.showBanners(list);
                    } else if (target == 1) {
                        view.appendBanners(list);
                    } else {
                        view.showMoreBanners(list);
                    }
                } else {
                    // A bad status code or an empty body is reported through onFailure with a null
                    // Throwable, so failure handlers must not rely on t.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseHomeBanner> call, Throwable t) {
                if (target == 0) {
                    view.onLoadFailed();
                } else if (target == 1) {
                    view.onLoadMoreFailed();
                } else {
                    view.onRefreshFailed();
                }
            }
        });
    }
}
