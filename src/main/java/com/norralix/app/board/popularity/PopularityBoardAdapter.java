/*
 * Binds one popularity board row on top of the StockBoardAdapter binding. It hides the time
 * column, fills the entry price with two decimals and recolours the change percent and price
 * change. It then blanks those three cells for some rows. Each row's favourite icon gets a
 * PopularityItemClickListener, which reads this adapter's showFavor and flag fields at click time.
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

/**
 * 人气榜adapter
 */
public class PopularityBoardAdapter extends StockBoardAdapter {

    /**
     * Read when the icon is clicked, not when the row is bound, so a change applies to rows
     * already on screen; false by default.
     */
    boolean showFavor;

    String flag;

    public PopularityBoardAdapter(int layoutResId, List<StockBoardValue> data, String flag) {
        super(layoutResId, data);
        this.flag = flag;
    }

    public void setShowFavor(boolean showFavor) {
        this.showFavor = showFavor;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {
        super.convert(helper, item);
        helper.getView(R.id.tv_board_item_time).setVisibility(View.GONE);//隐藏时间

        final TextView inPrice = helper.getView(R.id.tv_board_item_in_price);
        inPrice.setText(TextUtil.get2decimal(item.getPrice() + ""));//入榜价格
        StockBoardUtil.setChangeTextColor(changeRateView, TextUtil.get2decimal(item.getData_percent_profit() + ""), boardColorValue, true);//涨幅
        StockBoardUtil.setChangeTextColor(priceRoseView, TextUtil.get2decimal(item.getData_price_change_profit() + ""), boardColorValue, false);//涨跌三个字段颜色设置
        // Rows with wd_code 5 or a zero close price get the light gray empty placeholder in the
        // entry price, change and change percent cells. This overwrites the values set just above.
        if (item.getWd_code() == 5 || item.getData_close() == 0) {
            StockBoardUtil.setEmptyText(inPrice, lightGrayColor);
            StockBoardUtil.setEmptyText(priceRoseView, lightGrayColor);
            StockBoardUtil.setEmptyText(changeRateView, lightGrayColor);
        }

        favoriteImage.setOnClickListener(new PopularityItemClickListener(this, item));
    }
}
