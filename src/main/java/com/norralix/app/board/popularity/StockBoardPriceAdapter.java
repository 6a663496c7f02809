/*
 * Binds the shared board row with a price and with percent and price-change profit columns, hiding
 * the time column. Taps on the favorite icon go to PriceClickListener, which reads the flag and
 * remindMode fields.
 */
package com.norralix.app.board.popularity;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.board.StockBoardAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class StockBoardPriceAdapter extends StockBoardAdapter {

    /**
     * remindMode and flag are package-private so PriceClickListener can read them from the owner
     * on each click.
     */
    boolean remindMode;
    String flag;
    public StockBoardPriceAdapter(int layoutResId, List<StockBoardValue> data, String Flag) {
        super(layoutResId, data);
        this.flag=Flag;
    }

    public void setRemindMode(boolean remindMode) {
        this.remindMode = remindMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {
        super.convert(helper, item);

        TextView tvBoardItemInTime = helper.getView(R.id.tv_board_item_time);
        TextView tvBoardItemInPrice = helper.getView(R.id.tv_board_item_in_price);
        // The shared row layout has a time view, and this list leaves it out.
        tvBoardItemInTime.setVisibility(View.GONE);
        tvBoardItemInPrice.setText(TextUtil.get2decimal(item.getPrice() + ""));

        StockBoardUtil.setChangeTextColor(changeRateView, TextUtil.get2decimal(item.getData_percent_profit() + ""), boardColorValue, true);

        StockBoardUtil.setChangeTextColor(priceRoseView, TextUtil.get2decimal(item.getData_price_change_profit() + ""), boardColorValue, false);

        // This check runs last, so for wd_code 5 or a zero close the placeholders overwrite the
        // three values just set.
        if (item.getWd_code() == 5 || item.getData_close() == 0) {
            StockBoardUtil.setEmptyText(tvBoardItemInPrice, lightGrayColor);
            StockBoardUtil.setEmptyText(priceRoseView, lightGrayColor);
            StockBoardUtil.setEmptyText(changeRateView, lightGrayColor);
        }

        // Reattached on every bind so that a recycled row's icon acts on its current item.
        favoriteImage.setOnClickListener(new PriceClickListener(this,item));
    }
}
