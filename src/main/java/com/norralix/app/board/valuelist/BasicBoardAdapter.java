/*
 * Binds StockBoardAdapter rows with the net inflow, PE and total ratio columns hidden. The
 * favorite image gets a BasicRemindClickListener for the item now bound.
 */
package com.norralix.app.board.valuelist;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.board.StockBoardAdapter;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.List;

public class BasicBoardAdapter extends StockBoardAdapter {
    public BasicBoardAdapter(int layoutResId, List<StockBoardValue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {
        super.convert(helper, item);
        // Hidden after super.convert on every bind, so any visibility the base sets for these
        // views is overridden.
        netInFlowView.setVisibility(View.GONE);
        peRatioView.setVisibility(View.GONE);
        totalRatioView.setVisibility(View.GONE);

        favoriteImage.setOnClickListener(new BasicRemindClickListener(this, item));
    }
}
