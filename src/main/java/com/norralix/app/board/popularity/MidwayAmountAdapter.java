/*
 * Binds midway-amount rows from horse-lamp items: the time formatted with TimeUtil.PATTERN3, the
 * amount, the name and the short code. As in the limit-up list, each bind resolves board_color
 * into the shared colorValue first. That color is used for every text except a nonzero amount.
 */
package com.norralix.app.board.popularity;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.ResponseHorseLamp;
import com.norralix.app.util.TimeUtil;

import java.util.List;

public class MidwayAmountAdapter extends BaseQuickAdapter<ResponseHorseLamp.HorseLamp, BaseViewHolder> {

    public MidwayAmountAdapter(int layoutResId, List<ResponseHorseLamp.HorseLamp> data) {
        super(layoutResId, data);
    }

    public TypedValue colorValue = new TypedValue();

    @Override
    protected void convert(BaseViewHolder helper, ResponseHorseLamp.HorseLamp item) {
        // Must run before the setTextColor calls below, which all read colorValue.resourceId.
        mContext.getTheme().resolveAttribute(R.attr.board_color, colorValue, true);
        TextView tvZhongqianshijian = helper.getView(R.id.tv_zhongqianshijian);
        tvZhongqianshijian.setText(TimeUtil.getSystemTime(item.getDate(), TimeUtil.PATTERN3));
        tvZhongqianshijian.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorValue.resourceId));

        TextView tvZhongqianshuliang = helper.getView(R.id.tv_zhongqianshuliang);
        // A zero amount shows the placeholder "- -" in the board color. Any other value, for
        // example 12, shows as "12张" in solid red.
        if (item.getAmount() == 0) {
            tvZhongqianshuliang.setText("- -");
            tvZhongqianshuliang.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorValue.resourceId));
        } else {
            tvZhongqianshuliang.setText(String.valueOf(item.getAmount()) + "张");
            tvZhongqianshuliang.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
        }

        TextView tvStockname = helper.getView(R.id.tv_stockname);
        tvStockname.setText(item.getName());
        tvStockname.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorValue.resourceId));

        TextView tvStockcode = helper.getView(R.id.tv_stockcode);
        // The code is split on a literal dot and only the first piece is kept, so 000001.SZ
        // becomes 000001.
        tvStockcode.setText(item.getCode().split("\\.")[0]);
    }


}
