/*
 * Fills the purchase screen from a product description response. It stores the description on the
 * activity, then shows either the discount icon or the score layout depending on the static
 * purchase type. It then loads the product image and title and refreshes the price display.
 * Non-success HTTP codes change nothing, and network failures only show a toast.
 */
package com.norralix.app.purchase;

import android.text.TextUtils;
import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFrontProductDesc;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产品描述的回调
 */
class ProductDescCallback implements Callback<ResponseFrontProductDesc> {
    final PurchaseActivity activity;

    ProductDescCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseFrontProductDesc> call,
                           Response<ResponseFrontProductDesc> response) {
        // Only the HTTP status is checked; the body and its data are assumed present on a success
        // code.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseFrontProductDesc responseFrontProductDesc = response.body();
            activity.productDesc = responseFrontProductDesc.getData();
            // purchaseType is a static field on PurchaseActivity and must be non-null here, since
            // equals is called on it.
            if (PurchaseActivity.purchaseType.equals("1")) {

                // The discount icon shows only when the discount URL is non-empty; the score
                // layout stays hidden for this type.
                if (TextUtils.isEmpty(activity.productDesc.getProductDiscountUrl())) {
                    activity.discountIcon.setVisibility(View.GONE);
                } else {
                    activity.discountIcon.setVisibility(View.VISIBLE);
                    ImageUtil.setImg(activity, activity.productDesc.getProductDiscountUrl(), activity.discountIcon);
                }
                activity.scoreLayout.setVisibility(View.GONE);
            } else {

                // For privilege type 5, the score is replaced by a value derived from the current
                // tab index and truncated to int.
                if (activity.productDesc.getPrivilegeTypeId() == 5)
                    activity.productDesc.setScore((int) ControlUtil.getWoBiFromBuyExperience(activity.getTabIndex()));

                activity.discountIcon.setVisibility(View.GONE);
                activity.scoreLayout.setVisibility(View.VISIBLE);
            }
            ImageUtil.setImg(activity, activity.productDesc.getProductImage(), activity.productPic);
            activity.productName.setText(activity.productDesc.getTitle());
            // The title doubles as the activity's source tag.
            activity.sourceTag = activity.productDesc.getTitle();
            // Called last so the price display reads the updated description and score.
            activity.refreshPriceDisplay();
        }
    }

    @Override
    public void onFailure(Call<ResponseFrontProductDesc> call, Throwable t) {
        ToastUtil.showShort("网络连接错误,请稍后重试");
    }
}
