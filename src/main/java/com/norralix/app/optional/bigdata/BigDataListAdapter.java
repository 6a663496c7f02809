/*
 * Shows stock search results as list rows, one per BigData, with name, code, closing price,
 * percent change, a colored status bar and a watch star. Callers pass a list to setData.
 * sortByPercent and sortByPrice reorder that same list in place with one of four comparators, then
 * redraw. Each row's star gets a StareClickListener that carries that row's stock.
 */
package com.norralix.app.optional.bigdata;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.BigData;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Class: 大数据结果适配器
 */

public class BigDataListAdapter extends BaseAdapter {
    /**
     * Sort direction flags. True means the last sort on this column was ascending, so the next
     * call sorts descending. The two flags are independent of each other.
     */
    public boolean priceSorted = false;
    public boolean percentSorted = false;
    /**
     * setData stores the caller's list reference itself, so sorting here also reorders the
     * caller's list.
     */
    public ArrayList<BigData> items = new ArrayList<>();
    private Context context;
    /**
     * Reassigned on every getView call to the holder of the row being bound, so it is only
     * meaningful during that call.
     */
    private ListViewHolder holder;

    public BigDataListAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * A null list is ignored and the current rows stay on screen.
     */
    public void setData(ArrayList<BigData> listBigData) {
        if (listBigData != null) {
            items = listBigData;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getBigData(i);
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException, as ArrayList does.
     */
    public BigData getBigData(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row inflates the layout and caches its views in a holder set as the tag. A
        // recycled row reuses that tag, so every view below must be set on each call or the
        // previous stock's values would show.
        if (view == null) {
            holder = new ListViewHolder();
            view = View.inflate(context, R.layout.list_item_home_board, null);
            holder.stockName = (TextView) view.findViewById(R.id.tv_home_board_item_name);
            holder.colorBar = (TextView) view.findViewById(R.id.qingxu_color);
            holder.stockCode = (TextView) view.findViewById(R.id.tv_home_board_item_code);
            holder.priceView = (TextView) view.findViewById(R.id.tv_home_board_item_price);
            holder.percentView = (TextView) view.findViewById(R.id.tv_home_board_item_rose);
            holder.starView = (ImageView) view.findViewById(R.id.iv_home_board_stare);
            view.setTag(holder);
        } else {
            holder = (ListViewHolder) view.getTag();
        }

        // The theme attribute is resolved on every bind. Its resource id gives the neutral text
        // color for the price and for unchanged percentages.
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.home_broad_text, tv, true);

        BigData bigData = getBigData(i);

        String stockName = bigData.getStock_name();
        String stockCode = bigData.getStock_code();
        String percentage = TextUtil.get2decimal(bigData.getData_percent());
        String price = bigData.getData_close();
        // A favor type of 1 shows the checked star; any other value shows the unchecked one.
        int alertFlag = bigData.getFavorType();
        if (alertFlag == 1) {
            holder.starView.setImageResource(R.drawable.icon_stare_checked);
        } else {
            holder.starView.setImageResource(R.drawable.icon_stare_unchecked);
        }
        int qingXuFlag = bigData.getWd_code();

        holder.stockName.setText(stockName);
        holder.stockCode.setText(stockCode);
        holder.priceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
        holder.priceView.setText(TextUtil.get2decimal(price));

        // Percent text and color: zero or "--" stays in the neutral color; text containing a minus
        // is green as is; anything else is red with a leading plus. For example, "3.40" becomes
        // "+3.40%".
        if (percentage.equals("0.00") || percentage.equals("--") || percentage.equals("0.00")) {
            holder.percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv.resourceId));
            holder.percentView.setText(percentage + "%");

        } else if (percentage.contains("-")) {
            holder.percentView.setTextColor(ColorConstants.PUBLIC_GREEN);
            holder.percentView.setText(percentage + "%");
        } else {
            holder.percentView.setText("+" + percentage + "%");
            holder.percentView.setTextColor(ColorConstants.PUBLIC_RED);
        }

        // wd_code picks the bar color. Code 5 also overwrites the price and percent just set with
        // dashes in the closed color, so this switch must stay after the percent block. Unknown
        // codes get the closed color but keep their numbers.
        switch (qingXuFlag) {
            case 1:
                holder.colorBar.setBackgroundColor(ColorConstants.PUBLIC_BLUE);
                break;
            case 2:
                holder.colorBar.setBackgroundColor(ColorConstants.PUBLIC_GREEN);
                break;
            case 3:
                holder.colorBar.setBackgroundColor(ColorConstants.PUBLIC_YELLOW);
                break;
            case 4:
                holder.colorBar.setBackgroundColor(ColorConstants.PUBLIC_RED);
                break;
            case 5:
                holder.colorBar.setBackgroundColor(ColorConstants.STOCK_CLOSE);
                holder.priceView.setText("- -");
                holder.percentView.setText("- -");
                holder.percentView.setTextColor(ColorConstants.STOCK_CLOSE);
                break;
            default:
                holder.colorBar.setBackgroundColor(ColorConstants.STOCK_CLOSE);
                break;
        }
        // A new listener is made on each bind, so the star always refers to this row's current
        // stock and not the one a recycled view showed before.
        holder.starView.setOnClickListener(new StareClickListener(this, stockName, stockCode, bigData));
        return view;
    }

    /**
     * Each call flips the direction: the first sorts ascending, the next descending, and so on.
     * Rows with "--" go last either way.
     */
    public void sortByPercent() {
        if (percentSorted) {
            percentSorted = false;
            Collections.sort(items, new PercentDescComparator(this));
        } else {
            percentSorted = true;
            Collections.sort(items, new PercentAscComparator(this));
        }
        notifyDataSetChanged();
    }

    /**
     * Same alternation on closing price, tracked by its own flag so it does not affect the percent
     * sort.
     */
    public void sortByPrice() {
        if (priceSorted) {
            priceSorted = false;
            Collections.sort(items, new PriceDescComparator(this));
        } else {
            priceSorted = true;
            Collections.sort(items, new PriceAscComparator(this));
        }
        notifyDataSetChanged();
    }

    class ListViewHolder {
        TextView stockName;
        TextView colorBar;
        TextView stockCode;
        TextView priceView;
        TextView percentView;
        ImageView starView;
    }
}
