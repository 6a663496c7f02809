/*
 * Builds one row view per string for a bottom popup list backed by an ArrayList, and setItems
 * swaps that list and asks the list view to redraw. Each row hides its divider when it is the only
 * row or the last row. Row text is centered only when the list has more than one item.
 */
package com.norralix.app.articles.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norralix.app.R;

import java.util.ArrayList;

public class BottomPopAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;
    private boolean showDivider;

    public BottomPopAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can exist before its data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        View view = View.inflate(context, R.layout.layout_pop_bottom_list_item, null);
        TextView nameTextView = (TextView) view.findViewById(R.id.pop_item_name);
        View lineView = view.findViewById(R.id.pop_line);
        nameTextView.setText(items.get(position));
        // With a single item the text keeps the layout's own gravity. For example, with 3 items
        // rows 0 and 1 keep dividers, row 2 hides it, and all three are centered.
        if (items.size() == 1) {//如果只有一个条目
            lineView.setVisibility(View.GONE);
        } else {
            if (position == items.size() - 1) {
                lineView.setVisibility(View.GONE);
            }
            nameTextView.setGravity(Gravity.CENTER);
        }
        return view;

    }
}
