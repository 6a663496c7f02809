/*
 * Binds a board row with an entry side (time, price) and an exit side (stop time, stop close),
 * plus percent and price-change profit columns. The favorite icon and the price-rose view are
 * hidden. flag and remindMode are only stored through the constructor and setter.
 */
package com.norralix.app.board.popularity;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.board.StockBoardAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class StockBoardOutPriceAdapter extends StockBoardAdapter {
    private String flag;

    public StockBoardOutPriceAdapter(int layoutResId, List<StockBoardValue> data, String Flag) {
        super(layoutResId, data);
        this.flag = Flag;
    }

    private boolean remindMode;

    public void setRemindMode(boolean remindMode) {
        this.remindMode = remindMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {
        super.convert(helper, item);
        favoriteImage.setVisibility(View.GONE);
        helper.getView(R.id.tv_board_item_price_rose).setVisibility(View.GONE);

        TextView tvBoardOutPrice = helper.getView(R.id.tv_board_item_in_price);
        TextView tvBoardItemOutPrice = helper.getView(R.id.tv_board_item_out_price);
        // A zero stop close shows the light-gray placeholder. Any other value is formatted to two
        // decimals.
        if (item.getStop_data_close() == 0) {
            StockBoardUtil.setEmptyText(tvBoardItemOutPrice, lightGrayColor);
        } else {
            tvBoardItemOutPrice.setText(TextUtil.get2decimal(item.getStop_data_close() + ""));
            // Copies whatever colors the in-price view holds at this moment. That view's text is
            // only written further down.
            tvBoardItemOutPrice.setTextColor(tvBoardOutPrice.getTextColors());
        }

        TextView tvBoardItemTime = helper.getView(R.id.tv_board_item_time);
        tvBoardItemTime.setTextColor(AppEnvironment.getInstance().getResources2().getColor(boardColorValue.resourceId));
        // Only the first part of updatetime is shown here, unlike the two-line entry time of the
        // in-price row.
        tvBoardItemTime.setText(item.getUpdatetime()[0]);

        TextView tvBoardItemInTime = helper.getView(R.id.tv_board_item_out_time);
        tvBoardItemInTime.setTextColor(AppEnvironment.getInstance().getResources2().getColor(boardColorValue.resourceId));
        // A stop time of exactly "0" shows 未卖出 ("not sold") instead. The value must be non-null
        // for equals.
        tvBoardItemInTime.setText(item.getStop_update_time().equals("0") ? "未卖出" : item.getStop_update_time());

        tvBoardOutPrice.setText(TextUtil.get2decimal(item.getPrice() + ""));



        // Both profit columns are colored by StockBoardUtil and, unlike the price and in-price
        // rows, are never blanked for wd_code 5 or a zero close.
        StockBoardUtil.setChangeTextColor(changeRateView, TextUtil.get2decimal(item.getData_percent_profit() + ""), boardColorValue, true);

        StockBoardUtil.setChangeTextColor(priceRoseView, TextUtil.get2decimal(item.getData_price_change_profit() + ""), boardColorValue, false);



    }
}
