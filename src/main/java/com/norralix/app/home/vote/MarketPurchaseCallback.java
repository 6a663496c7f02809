/*
 * Applies the combined market and purchase state to the vote screen. With a success code it stores
 * canVote on the activity. If voting is open, it lets the activity draw the open-vote views. If
 * voting is closed, it resets the icons, marks the chosen options, and draws result bars and
 * percentages from the server proportions. Both onResponse and onFailure end by stopping the
 * refresh icon animation and completing the pull-to-refresh layout, so the spinner stops in every
 * case.
 */
package com.norralix.app.home.vote;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.MarketPurchase;
import com.norralix.app.network.mode.response.MarketTrend;
import com.norralix.app.network.mode.response.PurchaseTrend;
import com.norralix.app.network.mode.response.ResponseMarketPurchase;
import com.norralix.app.network.mode.response.VoteStateItem;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MarketPurchaseCallback implements Callback<ResponseMarketPurchase> {
    final VoteActivity1 activity;

    MarketPurchaseCallback(VoteActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseMarketPurchase> call, Response<ResponseMarketPurchase> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            MarketPurchase item = response.body().getItem();
            // voteEnabled is shared state: VoteSubmitCallback reads it to choose the "cannot vote"
            // message when a submission fails.
            activity.voteEnabled = item.isCanVote();
            item.getVoteDate();

            if (activity.voteEnabled) {
                activity.updatePurchaseView(item);
                activity.updateMarketView(item);
            } else {
                // Both icon groups are reset to normal first, so only the two ids applied below
                // end up selected.
                activity.applyNormalPurchaseIcons();
                activity.applyNormalMarketIcons();
                PurchaseTrend pT = item.getPurchaseTrend();
                MarketTrend mT = item.getMarketTrend();
                // The market and purchase selections both go through applySelectedIcon, keyed by
                // their vote type ids.
                activity.applySelectedIcon(mT.getVoteTypeId());
                activity.applySelectedIcon(pT.getVoteTypeId());
                List<VoteStateItem> marketList = mT.getMarket();
                // The market list is read by position: entries 0 to 4 feed dazhang, weizhang,
                // zhendang, weidie and dadie, with colours vote1 to vote5. Proportions arrive as
                // percent strings and are divided by 100, so "37.5" becomes 0.375 for the bar.
                activity.dazhang.setChange(activity.getResources().getColor(R.color.vote1), true, Float.parseFloat(marketList.get(0).getProportion()) / 100f);
                activity.weizhang.setChange(activity.getResources().getColor(R.color.vote2), true, Float.parseFloat(marketList.get(1).getProportion()) / 100f);
                activity.zhendang.setChange(activity.getResources().getColor(R.color.vote3), true, Float.parseFloat(marketList.get(2).getProportion()) / 100f);
                activity.weidie.setChange(activity.getResources().getColor(R.color.vote4), true, Float.parseFloat(marketList.get(3).getProportion()) / 100f);
                activity.dadie.setChange(activity.getResources().getColor(R.color.vote5), true, Float.parseFloat(marketList.get(4).getProportion()) / 100f);
                List<VoteStateItem> puchaseList = pT.getPurchase();
                // The three purchase proportions go, in list order, to one horizontal bar as
                // fractions. For example, "20", "50" and "30" become 0.2, 0.5 and 0.3.
                activity.hcPlan.setChange(true, Float.parseFloat(puchaseList.get(0).getProportion()) / 100f, Float.parseFloat(puchaseList.get(1).getProportion()) / 100f, Float.parseFloat(puchaseList.get(2).getProportion()) / 100f);
                // The three labels show the same proportions through TextUtil.get2decimal, in the
                // same order as the bar segments.
                activity.tvZengchi.setText("增仓:" + TextUtil.get2decimal(puchaseList.get(0).getProportion()) + "%");
                activity.tvChicang.setText("持仓:" + TextUtil.get2decimal(puchaseList.get(1).getProportion()) + "%");
                activity.tvJiancang.setText("减仓:" + TextUtil.get2decimal(puchaseList.get(2).getProportion()) + "%");
            }
        } else {
            ToastUtil.showShort("加载失败");
        }
        // Runs after both the success branch and the error branch, so the refresh indicator stops
        // either way.
        activity.refresh.clearAnimation();
        activity.mPtrLayout.refreshComplete();
    }

    @Override
    public void onFailure(Call<ResponseMarketPurchase> call, Throwable t) {
        // Unlike onResponse, the failure path checks these views for null before using them.
        if (activity.refresh != null) {
            activity.refresh.clearAnimation();
        }
        if (activity.mPtrLayout != null) {
            activity.mPtrLayout.refreshComplete();
        }

        // With no network a network-error message is shown; with network present the generic
        // load-failure toast is shown.
        if (!DeviceUtil.isHaveNet(activity)) {
            ToastUtil.showShort(R.string.network_error);
        } else {
            ToastUtil.showShort("加载失败");
        }
    }
}
