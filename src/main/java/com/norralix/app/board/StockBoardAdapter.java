/*
 * Binds one StockBoardValue per board row to nine text cells and a favourite icon. Neutral cells
 * take the theme's board_color, and changing values are coloured through StockBoardUtil. A row
 * whose wd_code is 5 or whose close is zero shows all nine cells as placeholders.
 */
package com.norralix.app.board;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class StockBoardAdapter extends BaseQuickAdapter<StockBoardValue, BaseViewHolder> {

    /**
     * Reused on each bind; resolveAttribute overwrites it with the current theme's board_color
     * before any colour is read.
     */
    protected TypedValue boardColorValue = new TypedValue();
    /**
     * Resolved once in the constructor; it is the colour of every placeholder cell.
     */
    protected int lightGrayColor;
    /**
     * These view fields are overwritten on every bind, so afterwards they point at the views of
     * whichever row was bound last.
     */
    protected TextView netInFlowView;
    protected TextView peRatioView;
    protected TextView totalRatioView;
    protected ImageView favoriteImage;
    protected TextView priceRoseView;
    protected TextView changeRateView;

    public StockBoardAdapter(int layoutResId, List<StockBoardValue> data) {
        super(layoutResId, data);
        lightGrayColor = AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {
        favoriteImage = helper.getView(R.id.iv_board_stare);
        TextView priceView = helper.getView(R.id.tv_board_item_price);
        changeRateView = helper.getView(R.id.tv_board_item_rose);
        priceRoseView = helper.getView(R.id.tv_board_item_price_rose);
        netInFlowView = helper.getView(R.id.tv_main_net_in);
        TextView turnoverRateView = helper.getView(R.id.tv_turnover_rate);
        peRatioView = helper.getView(R.id.tv_pe_ratio);
        TextView amplitudeView = helper.getView(R.id.tv_amplitude);
        TextView circulateRatioView = helper.getView(R.id.tv_circulate_ratio);
        totalRatioView = helper.getView(R.id.tv_total_ratio);
        // Resolving the attribute on each bind means a theme change applies to rows bound
        // afterwards. boardColorValue.resourceId then names the colour of the five neutral
        // columns.
        mContext.getTheme().resolveAttribute(R.attr.board_color, boardColorValue, true);

        turnoverRateView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(boardColorValue.resourceId));
        peRatioView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(boardColorValue.resourceId));
        amplitudeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(boardColorValue.resourceId));
        circulateRatioView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(boardColorValue.resourceId));
        totalRatioView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(boardColorValue.resourceId));

        // Floats become strings by concatenation before TextUtil.get2decimal formats them; for
        // example, 1.5f becomes "1.5".
        float data_percent = item.getData_percent();
        float data_close = item.getData_close();
        priceView.setText(TextUtil.get2decimal("" + data_close));
        // The price colour comes from the percent change, not from the price itself.
        priceView.setTextColor(StockBoardUtil.getChangeColor(data_percent, boardColorValue));

        // The last flag is true only for the change-rate cell; the price change and net inflow
        // cells pass false.
        StockBoardUtil.setChangeTextColor(changeRateView, TextUtil.get2decimal("" + data_percent), boardColorValue, true);
        StockBoardUtil.setChangeTextColor(priceRoseView, TextUtil.get2decimal("" + item.getData_price_change()), boardColorValue, false);
        StockBoardUtil.setChangeTextColor(netInFlowView, StockBoardUtil.formatAmount(item.getZl_net_in_flow()), boardColorValue, false);
        turnoverRateView.setText(TextUtil.get2decimal("" + item.getData_toratio()) + "%");
        peRatioView.setText(TextUtil.get2decimal("" + item.getData_pe()));
        amplitudeView.setText(TextUtil.get2decimal("" + item.getData_amplitude()) + "%");
        circulateRatioView.setText(StockBoardUtil.formatAmount(item.getData_outstdmkt()));
        totalRatioView.setText(StockBoardUtil.formatAmount(item.getData_totalmkt()));
        if (item.getData_pe() == 0) {
            StockBoardUtil.setEmptyText(peRatioView, lightGrayColor);
        }
        // These overrides run after every normal setText, so a row with wd_code 5 or a zero close
        // ends with all nine text cells as placeholders.
        if (item.getWd_code() == 5 || data_close == 0.0f) {
            StockBoardUtil.setEmptyText(priceView, lightGrayColor);
            StockBoardUtil.setEmptyText(changeRateView, lightGrayColor);
            StockBoardUtil.setEmptyText(priceRoseView, lightGrayColor);
            StockBoardUtil.setEmptyText(netInFlowView, lightGrayColor);
            StockBoardUtil.setEmptyText(turnoverRateView, lightGrayColor);
            StockBoardUtil.setEmptyText(peRatioView, lightGrayColor);
            StockBoardUtil.setEmptyText(amplitudeView, lightGrayColor);
            StockBoardUtil.setEmptyText(circulateRatioView, lightGrayColor);
            StockBoardUtil.setEmptyText(totalRatioView, lightGrayColor);
        }

        // Both branches set an image, so a recycled holder does not keep the icon of a row bound
        // earlier.
        if (item.isFavor()) {
            favoriteImage.setImageResource(R.drawable.icon_stare_checked);
        } else {
            favoriteImage.setImageResource(R.drawable.icon_stare_unchecked);
        }
    }

}
