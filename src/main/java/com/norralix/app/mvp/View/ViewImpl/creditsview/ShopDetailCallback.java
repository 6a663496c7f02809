/*
 * Fills the product detail screen when its detail request succeeds. The image is loaded with Glide
 * as a bitmap, and the description text comes from the response. Price and title come from the
 * fragment's own price and shopName fields, not from the response.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Response;

class ShopDetailCallback extends com.norralix.app.network.ApiCallback<com.norralix.app.network.mode.response.ResponseShopDetail> {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment fragment;

    ShopDetailCallback(com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<com.norralix.app.network.mode.response.ResponseShopDetail> call, Response<com.norralix.app.network.mode.response.ResponseShopDetail> response) {
        com.norralix.app.network.mode.response.ResponseShopDetail.DataBean dataBean = response.body().getData();
        // Without data, or with fragment.active false, nothing is set and the views keep their
        // earlier content. The data check comes first.
        if (dataBean == null)
            return;
        if (!fragment.active)
            return;
        Glide.with(fragment.getContext()).load(dataBean.getDescImage()).asBitmap().into(fragment.mIvShop);
        fragment.mTvDescribe.setText(dataBean.getPayItemDesc());
        fragment.mTvShopPrice.setText(String.valueOf(fragment.price));
        fragment.mTvTitleDescribe.setText(fragment.shopName);
    }

}
