/*
 * Array-backed popup list like PopListAdapter but with its own row layout. When showLine is true
 * it also centers every row's text. The last row's divider is set INVISIBLE rather than GONE, so
 * it still takes up its layout space. When showLine is false, dividers are removed with GONE and
 * text keeps the layout's gravity.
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

public class PopWindowListAdapter extends BaseAdapter {
    private Context context;
    private String[] items;
    private boolean showLine;

    public PopWindowListAdapter(Context context, String[] mData, boolean showLine) {
        this.context = context;
        // The array reference is kept as given, not copied.
        this.items = mData;
        this.showLine = showLine;
    }

    public PopWindowListAdapter(Context context, ArrayList<String> mData, boolean showLine) {
        this.context = context;
        // The list is copied, so later edits to it are seen only after setItems is called.
        this.items = mData.toArray(new String[mData.size()]);
        this.showLine = showLine;
    }

    public void setItems(ArrayList<String> list) {
        this.items = list.toArray(new String[list.size()]);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.layout_pop_window_list_item, null);
        TextView nameTextView = (TextView) view.findViewById(R.id.tv_content);
        View lineView = view.findViewById(R.id.line);
        nameTextView.setText(items[position]);
        if (!showLine) {
            //不用分割线
            lineView.setVisibility(View.GONE);
        } else {

            // Both branches center the text, so only the divider depends on the row being last.
            // For example, with 3 items rows 0 and 1 show dividers and row 2 keeps an invisible
            // one.
            if (position == items.length - 1) {
                //最后一个

                lineView.setVisibility(View.INVISIBLE);
                nameTextView.setGravity(Gravity.CENTER);
            } else {
                nameTextView.setGravity(Gravity.CENTER);
            }
        }
        return view;

    }
}
