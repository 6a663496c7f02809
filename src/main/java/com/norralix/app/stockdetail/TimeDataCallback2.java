/*
 * Receives the time-share response. On a success code, it posts the entry list and the market
 * block to the fragment's handler as a TimeDataRefreshTask. Then, whether or not the call
 * succeeded, it recolours the selected tab from the host activity's data-area type and
 * re-highlights the current tab. The activity must be a KChartsCrossActivity.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TimeDataCallback2 implements Callback<ResponseStockTime> {
    final TimeChartFragment2 fragment;
    TimeDataCallback2(TimeChartFragment2 timeChartFragment2) {
        this.fragment = timeChartFragment2;
    }

    @Override
    public void onResponse(Call<ResponseStockTime> call, Response<ResponseStockTime> response) {
        boolean isSuccess = ApiClient.isSuccessCode(response.code());
        if (isSuccess) {
            // On a success code, the body, its item and the item's entry list are assumed to be
            // non-null.
            ResponseStockTime rssi = response.body();
            ResponseStockTime.ResponseStockTimeItem tmpQuote = rssi.getItem();
            ResponseStockTime.Market market = tmpQuote.getMarket();
            List<TimesNewEntity> tmpTimes = tmpQuote.getItem();

            // The chart and child-fragment updates are queued on the fragment's handler, behind
            // any runnables already waiting there.
            fragment.handler.post(new TimeDataRefreshTask(this, tmpTimes, market));
        }
        KChartsCrossActivity activity = (KChartsCrossActivity) fragment.getActivity();
        if (activity != null && activity.latestStockInfo != null) {
            // A null or non-numeric data_area counts as "5".
            // Here 5 and unknown areas both map to STOCK_CLOSE, while TwinkleRefreshTask maps
            // unknown areas to PUBLIC_RED.
            int dataAreaType = activity.latestStockInfo.getDataAreaType();
            switch (dataAreaType) {
                case 1:
                    fragment.selectedTextColor = ColorConstants.PUBLIC_BLUE;
                    break;
                case 2:
                    fragment.selectedTextColor = ColorConstants.PUBLIC_GREEN;
                    break;
                case 3:
                    fragment.selectedTextColor = ColorConstants.PUBLIC_YELLOW;
                    break;
                case 4:
                    fragment.selectedTextColor = ColorConstants.PUBLIC_RED;
                    break;
                case 5:
                    fragment.selectedTextColor = ColorConstants.STOCK_CLOSE;
                    break;
                default:
                    fragment.selectedTextColor = ColorConstants.STOCK_CLOSE;
                    break;
            }
            // Re-highlighting applies the new colour at once. Tab 0 stays tab 0, and any other
            // index is treated as tab 1.
            if (fragment.tabHost.getCurrentTab() == 0) {
                fragment.highlightTab(0, fragment.tabHolders);
            } else {
                fragment.highlightTab(1, fragment.tabHolders);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseStockTime> call, Throwable e) {
    }
}
