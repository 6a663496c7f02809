/*
 * Binds each purchased-service row: the name, the first ten characters of the due time, and a buy
 * button. The button's label, visibility and click handling depend on the item and on a count read
 * from the hosting activity. That same count is passed to both click listeners, which reuse the
 * adapter's hiding condition.
 */
package com.norralix.app.purchase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.util.ViewHolder;

public class MyPurchaseAdapter extends BaseListAdapter<ResponseRechargePurchase> {
    public MyPurchaseAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void convert(final int position, ViewHolder viewHolder, final ResponseRechargePurchase item) {
        TextView mName = (TextView) viewHolder.getView(R.id.tv_name);
        TextView mDuetime = (TextView) viewHolder.getView(R.id.tv_recharge_detailmessage);
        TextView mBuy = (TextView) viewHolder.getView(R.id.tv_buy);
        if (item.getDuetime() != null) {
            // Needs at least ten characters, or substring throws StringIndexOutOfBoundsException;
            // a null due time leaves the view's previous text.
            mDuetime.setText(item.getDuetime().substring(0, 10));
        }

        // The cast requires the adapter's context to be a MyRechargePurchaseActivity, or it throws
        // ClassCastException.
        int limitLoading = ((MyRechargePurchaseActivity) getContext()).hideLoading();
        // The renew label shows unless the count is at most 3 and the id is 5; for example, count
        // 2 with id 5 shows the buy label.
        if (limitLoading > 3 || item.getRechargeid() != 5) {
            mBuy.setText("续费");
        }else{
            mBuy.setText("购买");
        }
        mBuy.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.public_red));
        mBuy.setBackgroundResource(R.drawable.mypurchase_buy_bg);
        // INVISIBLE rather than GONE, so the button keeps its space in the row.
        if ((item.getState() == 1 || item.getState() == 2) &&
                item.getRechargeid() == 5 && limitLoading > 3) {
            mBuy.setVisibility(View.INVISIBLE);
        } else {
            mBuy.setVisibility(View.VISIBLE);
        }

        mBuy.setOnClickListener(new BuyButtonClickListener(this, item, limitLoading));

        viewHolder.getConvertView().setOnClickListener(new ItemContainerClickListener(this, item, limitLoading));

        mName.setText(item.getName());
    }
}
