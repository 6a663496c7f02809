/*
 * Popup list adapter that holds its strings as an array, taken from either an array or an
 * ArrayList, and inflates one text row per item. The showLine flag decides whether dividers appear
 * at all. When they do, every row but the last keeps its divider.
 */
package com.norralix.app.articles.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norralix.app.R;

import java.util.ArrayList;

public class PopListAdapter extends BaseAdapter {

    private Context context;
    private String[] items;
    private boolean showLine;

    public PopListAdapter(Context context, String[] mData, boolean showLine) {
        this.context = context;
        // The array reference is stored as given, so later writes to it appear on the next redraw.
        this.items = mData;
        this.showLine = showLine;
    }

    public PopListAdapter(Context context, ArrayList<String> mData, boolean showLine) {
        this.context = context;
        // The list is copied into a new array, so later edits to the list are seen only after
        // setItems.
        this.items = mData.toArray(new String[mData.size()]);
        this.showLine = showLine;
    }

    public void setItems(ArrayList<String> list) {
        this.items = list.toArray(new String[list.size()]);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only the array constructor can leave items null, because toArray never returns null.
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
        View view = View.inflate(context, R.layout.layout_pop_list_item, null);
        TextView nameTextView = (TextView) view.findViewById(R.id.tv_content);
        View lineView = view.findViewById(R.id.line);
        nameTextView.setText(items[position]);

        if (!showLine) {
            //不用分割线
            lineView.setVisibility(View.GONE);
        } else {

            // For example, 4 items with showLine true show dividers under rows 0 to 2 and none
            // under row 3.
            if (position == items.length - 1) {
                lineView.setVisibility(View.GONE);
            }
        }
        return view;

    }
}
