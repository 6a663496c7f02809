/*
 * Handles the create-order response on the purchase screen. On result 200 it stores the created
 * item and fills the product name and period. It then switches from the order layout to the
 * payment layout and shows the amount due, in money or in score depending on the static purchase
 * type. Result 608 reports insufficient score instead. Every outcome, including network failure,
 * re-enables the submit order button.
 */
package com.norralix.app.purchase;

import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFrontProductItemCreate;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建订单项的回调
 */
class ProductItemCreateCallback implements Callback<ResponseFrontProductItemCreate> {
    final PurchaseActivity activity;

    ProductItemCreateCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseFrontProductItemCreate> call,
                           Response<ResponseFrontProductItemCreate> response) {
        // isSuccess examines the body, and the result string is checked separately below; any
        // other result only re-enables the button.
        if (ApiClient.isSuccess(response.body())) {
            ResponseFrontProductItemCreate responseFrontProductItemCreate = response.body();
            if (responseFrontProductItemCreate.getResult().equals("200")) {
                activity.productItem = responseFrontProductItemCreate.getData();
                // Only the first product is displayed, so the product list must be non-empty or
                // get(0) throws.
                activity.productNameLabel.setText(activity.productItem.getProductList().get(0).getTitle());
                // Codes m, q, y and h set a month, quarter, year or half-year label. Any other
                // code leaves the label unchanged, and a null code throws on the string switch.
                switch (activity.productItem.getProductList().get(0).getProductType()) {
                    case "m":
                        activity.productPeriod.setText("一个月");
                        break;
                    case "q":
                        activity.productPeriod.setText("一季度");
                        break;
                    case "y":
                        activity.productPeriod.setText("一年");
                        break;
                    case "h":
                        activity.productPeriod.setText("半年");
                        break;
                }
                activity.orderLayout.setVisibility(View.GONE);
                activity.payLayout.setVisibility(View.VISIBLE);
                activity.title.setText("确认订单");
                if (PurchaseActivity.purchaseType.equals("1")) {
                    activity.payText.setText("实付金额：");
                    activity.submitPayButton.setText("确认支付(" + String.valueOf(activity.productItem.getPayment()) + "元)");
                    activity.payAmount.setText(String.valueOf(activity.productItem.getPayment()) + "元");
                } else {
                    // Runs after the switch, so for product 5 the week label replaces whatever the
                    // type code set.
                    if (activity.productId == 5) {
                        activity.productPeriod.setText("一周");
                    }
                    activity.payText.setText("实付沃币：");
                    // The score-based amount is shown both on the submit button and in the amount
                    // field, as the payment is in the cash branch.
                    activity.submitPayButton.setText("确认支付(" + String.valueOf(activity.productItem.getTotalExchangeScore()) + "沃币)");
                    activity.payAmount.setText(String.valueOf(activity.productItem.getTotalExchangeScore()) + "沃币");
                }
            } else if (responseFrontProductItemCreate.getResult().equals("608")) {
                ToastUtil.showShort("沃币不足");
                activity.showInsufficientScore();
            }
        }
        // Reached for every response, whether the result was 200, 608 or anything else, so the
        // user can submit again.
        activity.submitOrderButton.setEnabled(true);
    }

    @Override
    public void onFailure(Call<ResponseFrontProductItemCreate> call, Throwable t) {
        activity.submitOrderButton.setEnabled(true);
    }
}
