/*
 * Fills the growth-level progress views of MyRechargePurchaseActivity from a balance response. It
 * stores the growth value and asks for a coin exchange check when the balance is at least 300. It
 * derives the level with GrowthValuesUtil.getLevel and writes the level span, the progress within
 * it, the bounds and the labels into activity fields. It then scales the progress into offsetB and
 * posts the activity's pendingRunnable 500 ms later, so that runnable reads the values set here.
 */
package com.norralix.app.purchase;

import android.os.Handler;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBalance;
import com.norralix.app.util.GrowthValuesUtil;

import retrofit2.Call;
import retrofit2.Response;

class MyRechargeBalanceCallback extends ApiCallback<ResponseBalance> {

    MyRechargeBalanceCallback(MyRechargePurchaseActivity activity) {
        this.activity = activity;
    }

    MyRechargePurchaseActivity activity;

    @Override
    public void onSuccess(Call<ResponseBalance> call, Response<ResponseBalance> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseBalance balance = response.body();
            if (balance != null) {
                activity.growthValue = balance.getData().getGrowth();
                // The check runs for a balance of 300 or more; 299 skips it.
                if (balance.getData().getBalance() >= 300) {
                    activity.checkCoinExchange();
                }
                activity.scrollY = GrowthValuesUtil.getLevel(activity.growthValue);

                activity.updateOtherLayouts(activity.scrollY);
                // Level 6 is the top: the bar spans levels 5 to 6 and offsetA is set to the whole
                // span, so it shows as full whatever the growth value is.
                if (activity.scrollY == 6) {
                    activity.pageNo = GrowthValuesUtil.getLevelMaxGrowth(activity.scrollY) - GrowthValuesUtil.getLevelMaxGrowth
                            (activity.scrollY - 1);
                    activity.startView.setText("V" + String.valueOf(activity.scrollY - 1));
                    activity.endView.setText("V" + String.valueOf(activity.scrollY));
                    activity.offsetA = activity.pageNo;
                    activity.unusedCount = GrowthValuesUtil.getLevelMaxGrowth(activity.scrollY - 1);
                    activity.totalValue.setText(String.valueOf(GrowthValuesUtil.getLevelMaxGrowth(activity.scrollY)));
                    activity.needValueView.setText("已达到最高等级");
                } else {
                    // Example: with growth 150 at level 2, where getLevelMaxGrowth(2) is 100 and
                    // getLevelMaxGrowth(3) is 300, pageNo is 200, offsetA is 50, unusedCount is
                    // 100, the total shows 300 and the text asks for 150 more.
                    activity.pageNo = GrowthValuesUtil.getLevelMaxGrowth(activity.scrollY + 1) - GrowthValuesUtil.getLevelMaxGrowth
                            (activity.scrollY);
                    activity.startView.setText("V" + String.valueOf(activity.scrollY));
                    activity.endView.setText("V" + String.valueOf(activity.scrollY + 1));
                    activity.offsetA = activity.growthValue - GrowthValuesUtil.getLevelMaxGrowth(activity.scrollY);
                    activity.unusedCount = GrowthValuesUtil.getLevelMaxGrowth(activity.scrollY);
                    activity.totalValue.setText(String.valueOf(GrowthValuesUtil.getLevelMaxGrowth(activity.scrollY + 1)));
                    String str = "距离下一等级还需要" + String.valueOf(GrowthValuesUtil.getLevelMaxGrowth
                            (activity.scrollY + 1) - activity.growthValue) + "经验值";
                    activity.needValueView.setText(str);
                }
                activity.endView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color
                        .comment_light_gray));
                activity.endView.getPaint().setFakeBoldText(false);
                // offsetB is pendingLoad scaled by offsetA / pageNo. For example, 50 / 200 gives a
                // quarter of pendingLoad, truncated to an int. The float casts stop integer
                // division from giving 0 for any partial progress.
                activity.offsetB = (int) (activity.pendingLoad * ((float) activity.offsetA / (float) activity.pageNo));
                // A new Handler is made on each successful response, and the runnable is posted
                // after the fields above are set.
                activity.handler = new Handler();
                activity.handler.postDelayed(activity.pendingRunnable, 500);
            }
        }
    }

}
