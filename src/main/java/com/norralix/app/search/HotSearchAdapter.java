/*
 * Binds the hot-search list of real-time stocks. Each item shows a rank that starts at one and the
 * stock name. The final item is drawn as a "more" entry, with an arrow in place of the rank.
 * Divider visibility is worked out from the item count and the position.
 */
package com.norralix.app.search;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.network.mode.response.StockRealTime;
import com.norralix.app.util.ViewHolder;

public class HotSearchAdapter extends BaseListAdapter<StockRealTime> {

    public HotSearchAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(int position, ViewHolder holder, StockRealTime stock) {
        TextView textView = (TextView) holder.getView(R.id.tv_item_search_hot);
        TextView index = (TextView) holder.getView(R.id.tv_index);
        ImageView itemMore = (ImageView) holder.getView(R.id.iv_more);
        View itemLine = holder.getView(R.id.item_line);
        index.setText(position + 1 + "");
        textView.setText(stock.getStock_name());
        // The last position is the "more" entry: it hides the rank, shows the arrow and colours
        // the name red.
        if (position == getCount() - 1) {
            index.setVisibility(View.GONE);
            itemMore.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#ea5757"));
        } else {
            index.setVisibility(View.VISIBLE);
            itemMore.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#333333"));
            // Positions 0, 1 and 2 get their own badge backgrounds, and every later rank shares
            // one.
            if (position == 0) {
                index.setBackgroundResource(R.drawable.round_search_hot1);
            } else if (position == 1) {
                index.setBackgroundResource(R.drawable.round_search_hot2);
            } else if (position == 2) {
                index.setBackgroundResource(R.drawable.round_search_hot3);
            } else {
                index.setBackgroundResource(R.drawable.round_search_hot);
            }
        }
        // items are laid out three per row; the divider is hidden on the last row
        int count = getCount() % 3;
        // With 9 items the last row is full, so positions 6, 7 and 8 hide the divider.
        if (count == 0) {
            if (position == getCount() - 1 || position == getCount() - 2 || position == getCount() - 3) {
                itemLine.setVisibility(View.GONE);
            } else {
                itemLine.setVisibility(View.VISIBLE);
            }
        } else {
            // With 7 items count is 1: position 6 gives 1+6+1=8 > 7 and hides the divider, while
            // position 5 gives 7, which is not > 7, so its divider stays.
            if ((count + position + 1) > getCount()) {
                itemLine.setVisibility(View.GONE);
            } else {
                itemLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
