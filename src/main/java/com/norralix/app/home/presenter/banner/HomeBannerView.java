package com.norralix.app.home.presenter.banner;

import com.norralix.app.network.mode.response.ResponseHomeBanner;

import java.util.List;

/**
 * Shows the banners that HomeBannerPresenter loads: the presenter's own type, and the carousels of
 * the other two types it is asked for.
 */
public interface HomeBannerView {

    void showBanners(List<ResponseHomeBanner.HomeBanner> list);

    void appendBanners(List<ResponseHomeBanner.HomeBanner> list);

    void showMoreBanners(List<ResponseHomeBanner.HomeBanner> list);

    void onLoadFailed();

    void onLoadMoreFailed();

    void onRefreshFailed();
}
