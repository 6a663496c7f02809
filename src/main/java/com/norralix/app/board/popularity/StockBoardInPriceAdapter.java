/*
 * Extends the shared board row with a two-line entry time, an entry price, and colored percent and
 * price-change profit columns. Taps on the favorite icon go to InPriceClickListener.
 */
package com.norralix.app.board.popularity;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.board.StockBoardAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class StockBoardInPriceAdapter extends StockBoardAdapter {
    /**
     * flag and remindMode are package-private so that InPriceClickListener can read them when a
     * row is clicked.
     */
    String flag;
    public StockBoardInPriceAdapter(int layoutResId, List<StockBoardValue> data, String Flag) {
        super(layoutResId, data);
        this.flag=Flag;
    }
    boolean remindMode;

    public void setRemindMode(boolean remindMode) {
        this.remindMode = remindMode;
    }
    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {
        // The base bind runs first. changeRateView, priceRoseView, favoriteImage, boardColorValue
        // and lightGrayColor are inherited fields.
        super.convert(helper, item);

        TextView tvBoardItemInTime = helper.getView(R.id.tv_board_item_time);
        TextView tvBoardItemInPrice = helper.getView(R.id.tv_board_item_in_price);

        tvBoardItemInTime.setTextColor(AppEnvironment.getInstance().getResources2().getColor(boardColorValue.resourceId));
        // updatetime must hold at least two parts, which are shown on two lines.
        tvBoardItemInTime.setText(item.getUpdatetime()[0] + "\n" + item.getUpdatetime()[1]);
        tvBoardItemInPrice.setText(TextUtil.get2decimal(item.getPrice()+ ""));

        StockBoardUtil.setChangeTextColor(changeRateView, TextUtil.get2decimal(item.getData_percent_profit() + ""), boardColorValue,true);

        StockBoardUtil.setChangeTextColor(priceRoseView, TextUtil.get2decimal(item.getData_price_change_profit() + ""), boardColorValue,false);

        // This check runs after the values are written, so for wd_code 5 or a zero close the
        // placeholders replace the price and both profit columns.
        if (item.getWd_code() == 5 || item.getData_close() == 0) {
            StockBoardUtil.setEmptyText(tvBoardItemInPrice, lightGrayColor);
            StockBoardUtil.setEmptyText(priceRoseView, lightGrayColor);
            StockBoardUtil.setEmptyText(changeRateView, lightGrayColor);
        }

        // A new listener is attached on every bind because rows are recycled and must act on their
        // current item.
        favoriteImage.setOnClickListener(new InPriceClickListener(this,item));

    }
}
