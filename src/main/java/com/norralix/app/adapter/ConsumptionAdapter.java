/*
 * Feeds a ListView with order records: each row shows the update time, the amount and one of two
 * labels picked from the order's description. The adapter holds one list reference, which loadData
 * replaces and addItems grows, and every change calls notifyDataSetChanged so the list redraws.
 * getView reuses row views through a holder kept in each view's tag.
 */
package com.norralix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.model.OrderInfo;

import java.util.List;

public class ConsumptionAdapter extends BaseAdapter {

    private Activity activity;
    private List<OrderInfo> items;

    /**
     * Cached child views of one row, stored in the row's tag so that recycled rows skip the
     * findViewById lookups.
     */
    private static class ConsumptionDetailViewHolder {
        private TextView timeView;
        private TextView rechargeView;
        private TextView consumptionView;
        private TextView consumptionAmountView;
    }

    public ConsumptionAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the given list reference itself (null empties the list, as the screen's refresh
     * does). Later addItems calls append into that same list.
     */
    public void loadData(List<OrderInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null batch is ignored. With no list yet, the batch itself becomes the backing list;
     * otherwise its items are appended to the current one, so page 2 follows page 1.
     */
    public void addItems(List<OrderInfo> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = items;
                notifyDataSetChanged();
            } else {
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list stays empty until the first load.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and given a holder; a recycled row already carries one in
        // its tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_consumption_detail, null);
            ConsumptionDetailViewHolder holder = new ConsumptionDetailViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.rechargeView = (TextView) convertView.findViewById(R.id.tv_recharge);
            holder.consumptionView = (TextView) convertView.findViewById(R.id.tv_consumption);
            holder.consumptionAmountView = (TextView) convertView.findViewById(R.id.tv_consumption_amount);
            convertView.setTag(holder);
        }
        ConsumptionDetailViewHolder holder = (ConsumptionDetailViewHolder) convertView.getTag();
        OrderInfo orderInfo = items.get(position);
        if (orderInfo != null) {
            holder.timeView.setText(orderInfo.getUpdateTime());
            // The two labels never show together. A description that contains the fixed marker
            // text shows the recharge label and hides the consumption label, and any other
            // description does the reverse. Both visibilities are set every time, because a
            // recycled row keeps the last state it had.
            if (orderInfo.getOrderDescription().contains("充值")) {
                holder.rechargeView.setVisibility(View.VISIBLE);
                holder.consumptionView.setVisibility(View.GONE);
            } else {
                holder.rechargeView.setVisibility(View.GONE);
                holder.consumptionView.setVisibility(View.VISIBLE);
            }
            holder.consumptionAmountView.setText(orderInfo.getOrderAmount());
        }
        return convertView;
    }
}
