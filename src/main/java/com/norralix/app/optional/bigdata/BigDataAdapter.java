/*
 * Feeds a list of StockConfig rows, each shown as its title above a grid of words. Every bind
 * fills the grid with a new BigDataWordAdapter, which also gets the shared title view, this
 * adapter and the full item list. The constructor wraps the key and value arrays as lists exposed
 * by getters. It also builds one non-cancelable loading dialog, handed out by getDialog. No rows
 * show until setItems supplies a list.
 */
package com.norralix.app.optional.bigdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.data.StockConfig;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BigDataAdapter extends BaseAdapter {
    /**
     * Null until setItems; getCount reports 0 for null, so no row is requested before then.
     */
    private ArrayList<StockConfig> items;
    private TextView titleView;
    private Context context;

    private List<String> keys;
    private List<String> values;


    private LoadingDialog dialog;

    public BigDataAdapter(Context context, TextView textView, String[] keyArray, String[] valueArray) {
        this.context = context;
        this.titleView = textView;
        // Arrays.asList keeps the arrays as backing store, so these lists cannot grow or shrink
        // and writes go through to the arrays.
        keys = Arrays.asList(keyArray);
        values = Arrays.asList(valueArray);
        dialog = new LoadingDialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
    }


    public void setItems(ArrayList<StockConfig> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public List<String> getKeys() {
        return keys;
    }


    public List<String> getValues() {
        return values;
    }

    public LoadingDialog getDialog() {
        return dialog;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public StockConfig getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;

        // Recycled rows carry their ViewHolder2 as the tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_big_data_item, null);
            holder.keyView = (TextView) convertView.findViewById(R.id.big_data_item_key);
            holder.valuesView = (GridView) convertView.findViewById(R.id.big_data_item_values);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        StockConfig item = getItemAt(position);
        holder.keyView.setText(item.getTitle());
        // More than four words take three columns, otherwise four: 7 words give 3 columns and (7 +
        // 2) / 3 = 3 rows, 4 words give 4 columns and 1 row, and no words give 0 rows, hence a
        // zero-height grid.
        int columns = item.getItems().size() > 4 ? 3 : 4;
        holder.valuesView.setNumColumns(columns);
        // In a list row the grid is measured without a height limit and shows its first row only:
        // it gets the height of all its rows.
        holder.valuesView.getLayoutParams().height = (item.getItems().size() + columns - 1) / columns
                * context.getResources().getDimensionPixelSize(R.dimen.big_data_word_height);


        holder.valuesView.setAdapter(new BigDataWordAdapter(context, titleView, this, items, item));
        return convertView;
    }


    class ViewHolder2 {
        TextView keyView;
        GridView valuesView;

    }
}
