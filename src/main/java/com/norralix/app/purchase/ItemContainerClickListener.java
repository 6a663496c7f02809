/*
 * Handles a tap on a whole row of the purchased-services list. Rows matching the adapter's hiding
 * rule are ignored. A paid item logs a click and is routed by recharge id to a board screen, a tab
 * of the main screen, the capital flow list or a package web page. An unpaid item opens its
 * purchase page instead. Only ids 1 to 6 lead anywhere, so a paid item with any other id is logged
 * and nothing opens.
 */
package com.norralix.app.purchase;

import android.content.Intent;
import android.view.View;

import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.board.capital.CapitalFlowListActivity;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.storage.StorageManager;

/**
 * 项目容器点击监听器
 */
class ItemContainerClickListener implements View.OnClickListener {
    final MyPurchaseAdapter adapter;
    final ResponseRechargePurchase purchase;
    /**
     * Holds the adapter's hideLoading() result, not a row index.
     */
    final int position;

    ItemContainerClickListener(MyPurchaseAdapter adapter, ResponseRechargePurchase purchase, int position) {
        this.adapter = adapter;
        this.purchase = purchase;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Mirrors the condition under which the adapter hides the buy button, so such a row's
        // container does nothing either.
        if ((purchase.getState() == 1 || purchase.getState() == 2) &&
                purchase.getRechargeid() == 5 && position > 3) {
            return;
        }
        if (purchase.ispay() == 1) {
            StorageManager.getInstance().trackClickInfo("vip_qwvipgn", purchase.getName() + "_我的服务-到期时间");
            switch (purchase.getRechargeid()) {
                case 1:
                    // Id 1 opens the board detail screen with the "human" key and no further
                    // argument.
                    StockBoardDetailActivity.start(adapter.getContext(), "human", null);
                    break;
                case 2:
                    Intent portfolioIntent = new Intent(adapter.getContext(), MainActivity.class);
                    // Id 2 opens the main screen with index 2 and the portfolio flag set to the
                    // string "true"; MainActivity has to read both extras under these keys.
                    portfolioIntent.putExtra("param_to_index", 2);
                    portfolioIntent.putExtra("param_isshow_portfolio", "true");
                    adapter.getContext().startActivity(portfolioIntent);
                    break;
                case 3:
                    Intent matchIntent = new Intent(adapter.getContext(), MainActivity.class);
                    // Id 3 opens the main screen at index 1 without the portfolio flag.
                    matchIntent.putExtra("param_to_index", 1);
                    adapter.getContext().startActivity(matchIntent);
                    break;
                case 4:
                    Intent flowIntent = new Intent(adapter.getContext(), CapitalFlowListActivity.class);
                    adapter.getContext().startActivity(flowIntent);
                    break;
                case 5:
                    // Ids 5 and 6 open the same web page and differ only in the title.
                    WebNormalActivity.start(adapter.getContext(), "http://news.example/Financial/groupbuy.html", "体验套餐");
                    break;
                case 6:
                    WebNormalActivity.start(adapter.getContext(), "http://news.example/Financial/groupbuy.html", "智能套餐");
                    break;

            }
        } else {
            // Unpaid id 5 opens the purchase page in mode 2 and other ids in mode 1, matching
            // BuyButtonClickListener.
            if (purchase.getRechargeid() == 5) {
                WebPurchaseActivity.start(adapter.getContext(), purchase.getDetailurl(), purchase.getName(), purchase.getRechargeid(), 2);
            } else {
                WebPurchaseActivity.start(adapter.getContext(), purchase.getDetailurl(), purchase.getName(), purchase.getRechargeid(), 1);
            }
        }
    }
}
