/*
 * Binds rows with the unchanged StockBoardAdapter layout and adds a reminder handler to the
 * favorite image. A new SimpleRemindClickListener on each bind ties the click to the item now in
 * that row.
 */
package com.norralix.app.board.remindlist;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.board.StockBoardAdapter;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.List;

public class SimpleBoardAdapter extends StockBoardAdapter {
    public SimpleBoardAdapter(int layoutResId, List<StockBoardValue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {
        super.convert(helper, item);

        favoriteImage.setOnClickListener(new SimpleRemindClickListener(this, item));
    }
}
