/*
 * Handles a tap on a whole recharge row. The recharge entry opens RechargeWoBiActivity, as the buy
 * button does. An unpaid product records a click and opens the purchase page. A paid product
 * records a different click and goes to the screen chosen by its recharge id. So a paid row leads
 * to the feature itself, while an unpaid row leads to buying it.
 */
package com.norralix.app.purchase;

import android.content.Intent;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.board.capital.CapitalFlowListActivity;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.storage.StorageManager;

/**
 * 充值项点击事件
 */
class RechargeItemClickListener implements View.OnClickListener {


    RechargeItemClickListener(RechargePurchaseAdapter adapter, ResponseRechargePurchase item) {
        mAdapter = adapter;
        mRechargePurchase = item;
    }

    RechargePurchaseAdapter mAdapter;
    ResponseRechargePurchase mRechargePurchase;

    @Override
    public void onClick(View v) {

        if (!mRechargePurchase.getName().equals(mAdapter.getContext().getString(R.string.recharge_wobi))) {
            if (mRechargePurchase.ispay() == 1) {
                StorageManager.getInstance().trackClickInfo("vip_qwvipgn", mRechargePurchase.getName() + "_VIP服务-查看详情-已开通");
                // Ids 1 to 6 each open a screen. Any other id still records the click above but
                // opens nothing.
                switch (mRechargePurchase.getRechargeid()) {
                    case 1: // 人气榜
                        StockBoardDetailActivity.start(mAdapter.getContext(), "human", null);
                        break;
                    case 3:
                        // Ids 3 and 2 both open MainActivity and differ in the param_to_index
                        // extra, 1 or 2. Id 2 also passes param_isshow_portfolio as the string
                        // "true".
                        Intent intent = new Intent(mAdapter.getContext(), MainActivity.class);
                        intent.putExtra("param_to_index", 1);
                        mAdapter.getContext().startActivity(intent);
                        break;
                    case 2:
                        Intent invent = new Intent(mAdapter.getContext(), MainActivity.class);
                        invent.putExtra("param_to_index", 2);
                        invent.putExtra("param_isshow_portfolio", "true");
                        mAdapter.getContext().startActivity(invent);
                        break;
                    case 4:
                        Intent intent4 = new Intent(mAdapter.getContext(), CapitalFlowListActivity.class);
                        mAdapter.getContext().startActivity(intent4);
                        break;
                    case 5:
                        // Id 5 opens the same purchase page even when paid, with the same
                        // arguments as the unpaid path.
                        WebPurchaseActivity.start(mAdapter.getContext(), mRechargePurchase.getDetailurl(),
                                mRechargePurchase.getName(), mRechargePurchase.getRechargeid(), mAdapter.mode);
                        break;
                    case 6: // 智能套餐
                        WebNormalActivity.start(mAdapter.getContext(), "http://news.market.example/Financial/groupbuy.html", "智能套餐");
                        break;

                }
            } else {
                // Same event key and label that RechargeItemBuyListener records for an unpaid
                // item.
                StorageManager.getInstance().trackClickInfo("vip_ckfwxq", mRechargePurchase.getName() + "_VIP服务-未开通-查看详情");
                WebPurchaseActivity.start(mAdapter.getContext(), mRechargePurchase.getDetailurl(),
                        mRechargePurchase.getName(), mRechargePurchase.getRechargeid(), mAdapter.mode);
            }
        } else { // 立即充值按钮
            Intent intent = new Intent(mAdapter.getContext(), RechargeWoBiActivity.class);
            mAdapter.getContext().startActivity(intent);
        }
    }
}
