/*
 * Handles the money-flow response for CashFlowFragment. On a success code with a non-null item, it
 * turns the four inflow and outflow amounts into pie slices, has the fragment sort them and hands
 * them to cakeView. It then fills the title, the update time and the five-day bar view. Results
 * are written directly into the fragment's fields and views, so those views must exist before the
 * response arrives. A failure changes nothing on screen.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.data.MarkerData;
import com.norralix.app.data.ValueItem;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockcashflow;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 获取资金流向响应
 */
class CashFlowCallback extends ApiCallback<ResponseStockcashflow> {
    /**
     * The fragment whose flowItems, cakeView, dialTips, tipsTime and fiveDaysView this callback
     * writes to.
     */
    final CashFlowFragment cashFlowFragment;

    CashFlowCallback(CashFlowFragment cashFlowFragment) {
        this.cashFlowFragment = cashFlowFragment;
    }

    @Override
    public void onSuccess(Call<ResponseStockcashflow> call, Response<ResponseStockcashflow> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockcashflow.ResponseStockcashflowItem result = response.body().getItem();
            if (result != null) {
                // Each response builds a fresh list, so slices replace those from an earlier
                // response instead of being appended to them.
                cashFlowFragment.flowItems = new ArrayList<>();
                // Only positive amounts become slices, so the pie has zero to four entries. For
                // example, shin 0, zlin 300, shout 100 and zlout 0 gives two slices: main-force
                // inflow (300) and retail outflow (100).
                if (result.getShin() > 0) {
                    ValueItem item = new ValueItem();
                    item.weight = result.getShin();
                    item.label = "散户流入";
                    // The slice colour is stored in the item's count field, and the amount is
                    // stored in weight.
                    item.count = AppEnvironment.getInstance().getResources2().getColor(R.color.public_yellow);
                    cashFlowFragment.flowItems.add(item);
                }
                if (result.getZlin() > 0) {
                    ValueItem item = new ValueItem();
                    item.weight = result.getZlin();
                    item.label = "主力流入";
                    item.count = AppEnvironment.getInstance().getResources2().getColor(R.color.public_red);
                    cashFlowFragment.flowItems.add(item);
                }
                if (result.getShout() > 0) {
                    ValueItem item = new ValueItem();
                    item.weight = result.getShout();
                    item.label = "散户流出";
                    item.count = AppEnvironment.getInstance().getResources2().getColor(R.color.public_green);
                    cashFlowFragment.flowItems.add(item);
                }
                if (result.getZlout() > 0) {
                    ValueItem item = new ValueItem();
                    item.weight = result.getZlout();
                    item.label = "主力流出";
                    // The main-force outflow slice uses a literal colour string, while the other
                    // slices use colour resources.
                    item.count = Color.parseColor("#007030");
                    cashFlowFragment.flowItems.add(item);
                }
                // Sorting happens before setCakeData, so the view receives the slices in the
                // fragment's order.
                cashFlowFragment.sortFlowItems(cashFlowFragment.flowItems);
                cashFlowFragment.cakeView.setCakeData(cashFlowFragment.flowItems);
                // The header and the five-day section are updated only when the per-day list is
                // non-null; otherwise they keep their earlier content.
                if (result.getItem() != null) {
                    // Only the part of the code before the first dot is shown; for example
                    // "600000.SH" becomes "600000".
                    String content = cashFlowFragment.stockName + " " + cashFlowFragment.stockCode.split("\\.")[0] + " 资金流向";
                    cashFlowFragment.dialTips.setText(content);
                    if (result != null && !TextUtils.isEmpty(result.getUpdate_time())) {
                        // update_time is read as whole seconds and multiplied by 1000 to get
                        // milliseconds for TimeUtil. It must be a decimal string, or
                        // Long.parseLong throws NumberFormatException.
                        cashFlowFragment.tipsTime.setText("更新时间: " + TimeUtil.getSystemTime(Long.parseLong(result.getUpdate_time()) * 1000, TimeUtil.PATTERN12));
                    }
                    //填充5日内区间数据
                    List<ResponseStockcashflow.Fiveday> fiveday = result.getItem();
                    if (fiveday != null) {
                        cashFlowFragment.fiveDaysView.setVisibility(View.VISIBLE);
                        // An empty list makes the view visible but leaves its previous bars in
                        // place.
                        if (fiveday.size() > 0) {
                            List<MarkerData> items = new ArrayList<>();
                            for (ResponseStockcashflow.Fiveday five : fiveday) {
                                MarkerData item = new MarkerData();
                                // The bar length is the magnitude and kind records the sign: a
                                // value of -250 gives x 250 and kind -1, and 0 gives kind 0.
                                item.x = Math.abs(five.getValue());
                                item.text = five.getDate();
                                if (five.getValue() > 0) {
                                    item.kind = 1;
                                } else if (five.getValue() < 0) {
                                    item.kind = -1;
                                } else {
                                    item.kind = 0;
                                }
                                items.add(item);
                            }
                            cashFlowFragment.fiveDaysView.setData(items);
                        }
                    } else {
                        cashFlowFragment.fiveDaysView.setVisibility(View.GONE);
                    }
                } else if (response.code() == 401) {
                    ControlUtil.GoToLogin(cashFlowFragment.getActivity(), false);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseStockcashflow> call, Throwable throwable) {
    }
}
