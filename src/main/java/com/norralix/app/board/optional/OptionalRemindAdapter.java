/*
 * Binds optional-stock rows as the base does, then hangs a reminder handler on the stare icon.
 * After super.convert, stareImage points to this row's icon, and the new
 * OptionalRemindClickListener captures the current item.
 */
package com.norralix.app.board.optional;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;

import java.util.List;

public class OptionalRemindAdapter extends OptionalBoardBaseAdapter {
    public OptionalRemindAdapter(int layoutResId, List<StockBoardOptionalValue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardOptionalValue item) {
        super.convert(helper, item);
        stareImage.setOnClickListener(new OptionalRemindClickListener(this, item));
    }
}
