/*
 * Binds rows of the history board list from StockBoardValue items: entry and exit time, entry and
 * exit price, current price and change percent. The time colours come from the theme's board_color
 * attribute, which is resolved into a shared TypedValue. That same value is then passed to the
 * change-percent colouring. Missing exit data and a zero current price fall back to gray or dash
 * placeholders.
 */
package com.norralix.app.board.popularity.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<StockBoardValue, BaseViewHolder> {
    /**
     * One instance serves every row, and each convert call overwrites it before reading it.
     */
    protected TypedValue typedValue = new TypedValue();
    protected int grayColor = AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray); // 灰色

    public HistoryAdapter(List<StockBoardValue> data) {
        super(R.layout.layout_item_stock_board_right_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {
        final TextView inTime = helper.getView(R.id.tv_board_item_time);//荐股时间
        final TextView outTime = helper.getView(R.id.tv_board_item_o_time);//卖出时间
        final TextView inPrice = helper.getView(R.id.tv_board_item_in_price);//荐股价格
        final TextView outPrice = helper.getView(R.id.tv_board_item_out_price);//卖出价格
        final TextView price = helper.getView(R.id.tv_board_item_price);//现价
        final TextView priceRose = helper.getView(R.id.tv_board_item_rose);//涨幅

        // Resolved on every bind from the adapter context's theme; both time views then take that
        // colour before the sold check may turn the exit time gray.
        mContext.getTheme().resolveAttribute(R.attr.board_color, typedValue, true);//获取行颜色
        inTime.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
        outTime.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

        inTime.setText(item.getUpdatetime()[0]);//入榜时间
        // A stop_update_time of "0" is treated as not sold, so the exit time shows the not-sold
        // text in gray instead of the first stop time entry.
        if (item.getStop_update_time().equals("0")) {
            outTime.setText("未卖出");
            outTime.setTextColor(grayColor);
        } else {
            outTime.setText(item.getStopUpdateTime()[0]);//卖出时间
        }

        inPrice.setText(TextUtil.get2decimal(item.getPrice() + ""));//入榜价格
        // A zero exit close shows the gray empty placeholder. Otherwise the exit price copies the
        // entry price's colour list, which replaces any gray left on a recycled row view.
        if (item.getStop_data_close() == 0) {//卖出价格
            StockBoardUtil.setEmptyText(outPrice, grayColor);
        } else {
            outPrice.setText(TextUtil.get2decimal(item.getStop_data_close() + ""));
            outPrice.setTextColor(inPrice.getTextColors());
        }

        float data_close = item.getData_close();
        // A zero current price prints "- -" instead of a formatted number.
        if (data_close == 0) {//现价
            price.setText("- -");
        } else {
            price.setText(TextUtil.get2decimal(data_close + ""));
        }
        StockBoardUtil.setChangeTextColor(priceRose, TextUtil.get2decimal(item.getData_percent_profit() + ""), typedValue, true);//涨幅

    }
}
