/*
 * Handles a tap on a package in the recharge screen's list. A paid package logs a privilege click
 * and is routed by recharge id to a board screen, a tab of the main screen, the capital flow list
 * or a package web page. An unpaid package opens its purchase page. Every launch uses
 * BaseDialogActivity.getCurrentActivity() as its context rather than the view's context.
 */
package com.norralix.app.purchase;

import android.content.Intent;
import android.view.View;

import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.board.capital.CapitalFlowListActivity;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.storage.StorageManager;

/**
 * 套餐项点击监听器
 */
class PurchaseItemClickListener implements View.OnClickListener {
    final MyRechargePurchaseActivity.RechargeAdapter adapter;
    final int position;

    PurchaseItemClickListener(MyRechargePurchaseActivity.RechargeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is read from adapter.items when the click happens, so position must still be in
        // range for the current list.
        if (adapter.items.get(position).ispay() == 1) {
            StorageManager.getInstance().trackClickInfo("vip_qwvipgn", adapter.items.get(position).getName() + "_我的服务-我的特权");
            switch (adapter.items.get(position).getRechargeid()) {
                case 1:
                    StockBoardDetailActivity.start(BaseDialogActivity.getCurrentActivity(), "human", null);
                    break;
                case 2:
                    Intent portfolioIntent = new Intent(BaseDialogActivity.getCurrentActivity(), MainActivity.class);
                    // Id 2 opens the main screen with index 2 and the portfolio flag set to the
                    // string "true".
                    portfolioIntent.putExtra("param_to_index", 2);
                    portfolioIntent.putExtra("param_isshow_portfolio", "true");
                    BaseDialogActivity.getCurrentActivity().startActivity(portfolioIntent);
                    break;
                case 3:
                    Intent matchIntent = new Intent(BaseDialogActivity.getCurrentActivity(), MainActivity.class);
                    // Id 3 opens the main screen at index 1 without the portfolio flag.
                    matchIntent.putExtra("param_to_index", 1);
                    BaseDialogActivity.getCurrentActivity().startActivity(matchIntent);
                    break;
                case 4:
                    Intent flowIntent = new Intent(BaseDialogActivity.getCurrentActivity(), CapitalFlowListActivity.class);
                    BaseDialogActivity.getCurrentActivity().startActivity(flowIntent);
                    break;
                case 5:
                    // Ids 5 and 6 open the same web page and differ only in the title; a paid item
                    // with an id outside 1 to 6 is logged and nothing opens.
                    WebNormalActivity.start(BaseDialogActivity.getCurrentActivity(), "http://news.example/Financial/groupbuy.html", "体验套餐");
                    break;
                case 6:
                    WebNormalActivity.start(BaseDialogActivity.getCurrentActivity(), "http://news.example/Financial/groupbuy.html", "智能套餐");
                    break;
            }
        } else {
            // Unpaid items always open in mode 1 here, id 5 included, unlike the purchased-service
            // row listeners.
            WebPurchaseActivity.start(BaseDialogActivity.getCurrentActivity(), adapter.items.get(position).getDetailurl(), adapter.items.get(position).getName(), adapter.items.get(position).getRechargeid(), 1);
        }
    }
}
