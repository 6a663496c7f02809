/*
 * Backs a ListView with the list passed to setData. Each row is inflated once, its four TextViews
 * are cached in an InvoiceViewHolder on the row's tag, and the row is refilled from the item at
 * its position on each getView.
 */
package com.norralix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.model.InvoiceInfo;

import java.util.List;

/**
 * 发票记录列表：每行一条开票记录（抬头、金额、处理状态、申请时间）。A null list is treated as empty.
 */
public class InvoiceAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Holds the caller's list reference itself, so later changes to that list show after
     * notifyDataSetChanged.
     */
    private List<InvoiceInfo> items;

    private static class InvoiceViewHolder {
        private TextView titleView;
        private TextView amountView;
        private TextView statusView;
        private TextView timeView;
    }

    public InvoiceAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Passing null empties the list, since getCount then returns 0.
     */
    public void setData(List<InvoiceInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; the holder is built only for a newly inflated row.
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_invoice_record, null);
            InvoiceViewHolder holder = new InvoiceViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }
        // Reused rows get their holder back from the tag instead of looking the views up again.
        InvoiceViewHolder holder = (InvoiceViewHolder) convertView.getTag();
        // getView is only called while getCount is above 0, so items is non-null here.
        InvoiceInfo invoiceInfo = items.get(position);
        if (invoiceInfo != null) {
            holder.titleView.setText(invoiceInfo.getTitle());
            // The amount goes through String.valueOf into the str_balance_count format string.
            holder.amountView.setText(activity.getString(R.string.str_balance_count,
                    String.valueOf(invoiceInfo.getAmount())));
            holder.statusView.setText(invoiceInfo.getStatusInfo());
            holder.timeView.setText(invoiceInfo.getTime());
        }
        return convertView;
    }
}
