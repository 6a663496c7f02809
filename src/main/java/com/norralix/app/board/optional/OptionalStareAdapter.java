/*
 * Binds optional-stock rows like the base, then hides the ll_board_stare container. It sets no
 * click listener on the stare icon.
 */
package com.norralix.app.board.optional;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;

import java.util.List;

public class OptionalStareAdapter extends OptionalBoardBaseAdapter {
    public OptionalStareAdapter(int layoutResId, List<StockBoardOptionalValue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardOptionalValue item) {
        super.convert(helper, item);
        LinearLayout stare = helper.getView(R.id.ll_board_stare);
        stare.setVisibility(View.GONE);

        // Runs after super.convert, so the unchecked icon replaces the favor-based icon the base
        // just chose.
        stareImage.setImageResource(R.drawable.icon_stare_unchecked);
    }
}
