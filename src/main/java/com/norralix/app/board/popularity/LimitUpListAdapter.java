/*
 * Binds limit-up list rows from horse-lamp items: the limit-up time, name, short code, latest
 * close, percent change, and a swatch colored from the item's wd_code. Each bind first resolves
 * the theme's board_color attribute into the shared colorValue. That resource then colors the time
 * and the name. StockBoardUtil picks the colors of the price and change columns from the change
 * rate and the same resolved value.
 */
package com.norralix.app.board.popularity;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.ResponseHorseLamp;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;

import java.util.List;

public class LimitUpListAdapter extends BaseQuickAdapter<ResponseHorseLamp.HorseLamp, BaseViewHolder> {

    public LimitUpListAdapter(int layoutResId, List<ResponseHorseLamp.HorseLamp> data) {
        super(layoutResId, data);
    }

    public TypedValue colorValue = new TypedValue();

    @Override
    protected void convert(BaseViewHolder helper, ResponseHorseLamp.HorseLamp item) {
        // resolveAttribute overwrites colorValue in place, so its resourceId reflects the current
        // theme before any color below is read.
        mContext.getTheme().resolveAttribute(R.attr.board_color, colorValue, true);
        TextView tvZhangtingshijian = helper.getView(R.id.tv_zhangtingshijian);
        tvZhangtingshijian.setText(TimeUtil.getSystemTime(item.getDate(), TimeUtil.PATTERN1));
        tvZhangtingshijian.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorValue.resourceId));

        TextView tvStockname = helper.getView(R.id.tv_stockname);
        tvStockname.setText(item.getName());
        tvStockname.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorValue.resourceId));

        TextView tvStockcode = helper.getView(R.id.tv_stockcode);
        // Keeps only the part before the first dot, so a code such as 600000.SH shows as 600000. A
        // code with no dot shows whole.
        tvStockcode.setText(item.getCode().split("\\.")[0]);
        TextView tvZuixin = helper.getView(R.id.tv_zuixin);
        float changeRate = item.getData_percent();
        tvZuixin.setText(TextUtil.get2decimal(item.getData_close() + ""));
        // The close and the percent column share changeRate for their color, so both agree for the
        // same row.
        tvZuixin.setTextColor(StockBoardUtil.getChangeColor(changeRate, colorValue));


        TextView tvZhangfu = helper.getView(R.id.tv_zhangfu);
        StockBoardUtil.setChangeTextColor(tvZhangfu, TextUtil.get2decimal(changeRate + ""), colorValue, true);

        TextView tvQingXuColor = helper.getView(R.id.qingxu_color);
        int color = ColorConstants.getColorForType(item.getWd_code());
        tvQingXuColor.setBackgroundColor(color);
    }


}
