/*
 * Retrofit callback for the intraday request sent by TimeFragment.requestTimes. A success code
 * with a non-null item posts a ShowTimesRunnable on the fragment handler. Then, whether or not the
 * code was a success, it picks the tab highlight color from the parent's data area type and
 * repaints the current tab. Last, it clears isRequesting so the next request is allowed.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StockTimeCallback implements Callback<ResponseStockTime> {
    final TimeFragment fragment;

    StockTimeCallback(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseStockTime> call, Response<ResponseStockTime> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockTime.ResponseStockTimeItem stockTimeItem = response.body().getItem();

            if (stockTimeItem != null) {
                ResponseStockTime.Market market = stockTimeItem.getMarket();

                List<TimesNewEntity> timesList = stockTimeItem.getItem();
                // The list and market are captured in the runnable; drawing happens when the
                // handler runs it, after this method has returned.
                fragment.handler.post(new ShowTimesRunnable(this, timesList, market));

            }

        }
        StockNewFragment stockNewFragment = (StockNewFragment) fragment.getParentFragment();
        if (stockNewFragment != null && stockNewFragment.stockInfo != null) {
            int dataAreaType = stockNewFragment.stockInfo.getDataAreaType();
            // Types 1 to 4 map to blue, green, yellow and red; 5 and any other value fall back to
            // the close color, so type 7 gives STOCK_CLOSE.
            switch (dataAreaType) {
                case 1:
                    fragment.selectedColor = ColorConstants.PUBLIC_BLUE;
                    break;
                case 2:
                    fragment.selectedColor = ColorConstants.PUBLIC_GREEN;
                    break;
                case 3:
                    fragment.selectedColor = ColorConstants.PUBLIC_YELLOW;
                    break;
                case 4:
                    fragment.selectedColor = ColorConstants.PUBLIC_RED;
                    break;
                case 5:
                    fragment.selectedColor = ColorConstants.STOCK_CLOSE;
                    break;
                default:
                    fragment.selectedColor = ColorConstants.STOCK_CLOSE;
                    break;
            }
            // Re-selecting the current index applies the new selectedColor to its label.
            if (fragment.tabHost.getCurrentTab() == 0) {
                fragment.selectTab(0, fragment.tabHolders);
            } else {
                fragment.selectTab(1, fragment.tabHolders);
            }
        }
        // Reached on a success code and on an error code alike, so a bad status never leaves later
        // requests blocked.
        fragment.isRequesting = false;

    }

    @Override
    public void onFailure(Call<ResponseStockTime> call, Throwable t) {
        fragment.isRequesting = false;
    }
}
