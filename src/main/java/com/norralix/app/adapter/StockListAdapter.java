/*
 * Lists StockRealTime rows, each with code, name, price and change percent, coloring the percent
 * by its sign and the code and name by the row's wd_code category. setStocks appends rows and
 * records a list mode that picks the row layout. Each of the three sortBy methods flips a public
 * flag and sorts the stocks list in place with one of the comparators, ascending when the flag was
 * false and descending when it was true, and then refreshes the list.
 */
package com.norralix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.StockRealTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StockListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set on every setStocks call, even with a null list; "ghostlist" selects the ghost row layout
     * and any other value the normal one.
     */
    private String listMode;

    /**
     * Public and sorted in place by the sortBy methods; changes made from outside show only after
     * notifyDataSetChanged.
     */
    public List<StockRealTime> stocks;

    /**
     * Each flag decides the direction of its next sort: false means the next call sorts ascending
     * and sets the flag to true.
     */
    public boolean codeSorted = false;
    public boolean priceSorted = false;
    public boolean percentSorted = false;

    public StockListAdapter(Context context) {
        this.context = context;
        stocks = new ArrayList<StockRealTime>();
    }

    /**
     * Rows are appended to the existing ones; call clearStocks first to replace the list.
     */
    public void setStocks(List<StockRealTime> dates, String mode) {
        this.listMode = mode;
        if(dates != null) {
            stocks.addAll(dates);
            notifyDataSetChanged();
        }
    }

    public void clearStocks(){
    	if(stocks != null) {
    		stocks.clear();
    		notifyDataSetChanged();
    	}
    }

    @Override
    public int getCount() {
        return stocks.size();
    }

    @Override
    public Object getItem(int position) {
        return stocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row, ignoring the recycled view, and the holder only serves as
        // local storage for this bind.
        StockViewHolder viewHolder = new StockViewHolder();
        if ("ghostlist".equals(listMode))
            convertView = View.inflate(context, R.layout.stock_list_ghost, null);
        else
            convertView = View.inflate(context, R.layout.stock_list, null);

        StockRealTime stock = (StockRealTime) getItem(position);

        String code = stock.getStock_code();
        String name = stock.getStock_name();
        String price = stock.getData_close();
        String range = stock.getData_percent();
        int category = stock.getWd_code();

        viewHolder.codeView = (TextView) convertView.findViewById(R.id.code);
        viewHolder.codeView.setText(code);

        viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
        viewHolder.nameView.setText(name);

        viewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
        viewHolder.priceView.setText(price);

        viewHolder.rangeView = (TextView) convertView.findViewById(R.id.range);
        viewHolder.rangeView.setText(range);

        // "0.00%" and "--" are neutral; text containing both "-" and "%" is green and text
        // containing "+" is red, e.g. "-1.20%" is green and "+0.85%" red. Text matching none of
        // these keeps the layout's color.
        if (range.equals("0.00%") || range.equals("--")){
            viewHolder.rangeView.setTextColor(ColorConstants.EMOTION_TAOLAO);
        } else{
            if (range.contains("-") && range.contains("%")){
                viewHolder.rangeView.setTextColor(ColorConstants.PUBLIC_GREEN);
            }
            else if (range.contains("+")){
                viewHolder.rangeView.setTextColor(ColorConstants.PUBLIC_RED);
            }
        }

        // wd_code values 1 to 5 each give the code's text and the name's background one shared
        // color; any other value sets the name's text color instead of its background.
        switch (category) {
            case 1:
                viewHolder.codeView.setTextColor(ColorConstants.PUBLIC_BLUE);
                viewHolder.nameView.setBackgroundColor(ColorConstants.PUBLIC_BLUE);
                break;
            case 2:
                viewHolder.codeView.setTextColor(ColorConstants.PUBLIC_GREEN);
                viewHolder.nameView.setBackgroundColor(ColorConstants.PUBLIC_GREEN);
                break;
            case 3:
                viewHolder.codeView.setTextColor(ColorConstants.PUBLIC_YELLOW);
                viewHolder.nameView.setBackgroundColor(ColorConstants.PUBLIC_YELLOW);
                break;
            case 4:
                viewHolder.codeView.setTextColor(ColorConstants.PUBLIC_RED);
                viewHolder.nameView.setBackgroundColor(ColorConstants.PUBLIC_RED);
                break;
            case 5:
                viewHolder.codeView.setTextColor(ColorConstants.EMOTION_TAOLAO);
                viewHolder.nameView.setBackgroundColor(ColorConstants.EMOTION_TAOLAO);
                break;
            default:
                viewHolder.codeView.setTextColor(ColorConstants.EMOTION_TAOLAO);
                viewHolder.nameView.setTextColor(ColorConstants.EMOTION_TAOLAO);
        }
        return convertView;
    }

    /**
     * Example: the first call sorts prices lowest first and sets priceSorted; the next sorts them
     * highest first and clears it. "--" prices stay last in both directions.
     */
    public void sortByPrice() {
        if (priceSorted){
            priceSorted = false;
            Collections.sort(stocks, new PriceDescComparator(this));
        }
        else {
            priceSorted = true;
            Collections.sort(stocks, new PriceDescInlineComparator(this));
        }
        notifyDataSetChanged();

    }

    /**
     * Codes compare as text; the first call sorts them ascending and the next descending.
     */
    public void sortByCode() {
        if (codeSorted){
            codeSorted = false;
            Collections.sort(stocks, new CodeDescComparator(this));
        }
        else {
            codeSorted = true;
            Collections.sort(stocks, new CodeAscComparator(this));
        }
        notifyDataSetChanged();
    }

    /**
     * The first call puts the lowest percent first and the second the highest; "--" rows stay last
     * both ways.
     */
    public void sortByPercent() {
        if (percentSorted){
            percentSorted = false;
            Collections.sort(stocks, new PercentDescComparator(this));
        }
        else {
            percentSorted = true;
            Collections.sort(stocks, new PercentDescInlineComparator(this));
        }
        notifyDataSetChanged();

    }

    class StockViewHolder {
        TextView codeView;
        TextView nameView;
        TextView priceView;
        TextView rangeView;
    }
}
