/*
 * Base binder for optional-stock rows, extended here by OptionalRemindAdapter and
 * OptionalStareAdapter. convert stores the stare icon and three value views in fields so a
 * subclass can use them after calling super.convert. Colours come from the board_color theme
 * attribute, resolved on every bind. Stock type 0 shows full fundamentals while other types show
 * "--". Zero-PE and missing-price rules then gray out values. The stare icon ends up reflecting
 * the favor state.
 */
package com.norralix.app.board.optional;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class OptionalBoardBaseAdapter extends BaseQuickAdapter<StockBoardOptionalValue, BaseViewHolder> {
    /**
     * Set afresh in each convert, so these point to the row most recently bound and are valid for
     * a subclass only inside its own convert call.
     */
    protected TextView mainNetInView, peRatioView, totalRatioView;
    protected ImageView stareImage;
    protected TypedValue colorAttrValue = new TypedValue();
    /**
     * Read once when the adapter is built, not per theme change.
     */
    protected int defaultGray = AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray);

    public OptionalBoardBaseAdapter(int layoutResId, List<StockBoardOptionalValue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardOptionalValue item) {
        stareImage = helper.getView(R.id.iv_board_stare);
        TextView priceView = helper.getView(R.id.tv_board_item_price);
        TextView changeView = helper.getView(R.id.tv_board_item_rose);
        TextView priceRoseView = helper.getView(R.id.tv_board_item_price_rose);
        mainNetInView = helper.getView(R.id.tv_main_net_in);
        TextView turnoverView = helper.getView(R.id.tv_turnover_rate);
        peRatioView = helper.getView(R.id.tv_pe_ratio);
        TextView amplitudeView = helper.getView(R.id.tv_amplitude);
        TextView circulateView = helper.getView(R.id.tv_circulate_ratio);
        totalRatioView = helper.getView(R.id.tv_total_ratio);

        // Resolved before the colour calls below, which read colorAttrValue.resourceId and pass
        // colorAttrValue to StockBoardUtil.
        mContext.getTheme().resolveAttribute(R.attr.board_color, colorAttrValue, true);
        // Six value columns get the base board colour first. Price, change and price change get
        // theirs from the change-based helpers instead.
        mainNetInView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorAttrValue.resourceId));
        turnoverView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorAttrValue.resourceId));
        peRatioView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorAttrValue.resourceId));
        amplitudeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorAttrValue.resourceId));
        circulateView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorAttrValue.resourceId));
        totalRatioView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(colorAttrValue.resourceId));

        float changePercent = item.getData_percent();
        float price = item.getData_close();
        priceView.setText(TextUtil.get2decimal("" + price));
        // The price is coloured by the change percent, not by its own value.
        priceView.setTextColor(StockBoardUtil.getChangeColor(changePercent, colorAttrValue));

        StockBoardUtil.setChangeTextColor(changeView, TextUtil.get2decimal("" + changePercent), colorAttrValue, true);
        StockBoardUtil.setChangeTextColor(priceRoseView, TextUtil.get2decimal("" + item.getData_price_change()), colorAttrValue, false);

        // Only stock_type 0 fills net inflow, turnover with a "%" suffix, PE, and circulating and
        // total market value. Other types get "--" in those five, while amplitude below is filled
        // for every type.
        if (item.getStock_type() == 0) {
            StockBoardUtil.setChangeTextColor(mainNetInView,
                    StockBoardUtil.formatAmount(item.getZl_net_in_flow()), colorAttrValue, false);
            turnoverView.setText(TextUtil.get2decimal("" + item.getData_toratio()) + "%");
            peRatioView.setText(TextUtil.get2decimal("" + item.getData_pe()));
            circulateView.setText(StockBoardUtil.formatAmount(item.getData_outstdmkt()));
            totalRatioView.setText(StockBoardUtil.formatAmount(item.getData_totalmkt()));
        } else {
            mainNetInView.setText("--");
            turnoverView.setText("--");
            peRatioView.setText("--");
            circulateView.setText("--");
            totalRatioView.setText("--");
        }
        amplitudeView.setText(TextUtil.get2decimal("" + item.getData_amplitude()) + "%");

        // Runs after the type branch, so a zero PE replaces either the number or the "--" with the
        // gray empty text.
        if (item.getData_pe() == 0) {
            StockBoardUtil.setEmptyText(peRatioView, defaultGray);
        }
        // The last override: wd_code 5 or a zero price blanks all nine value columns in gray,
        // whatever the type branch wrote.
        if (item.getWd_code() == 5 || price == 0) {
            StockBoardUtil.setEmptyText(priceView, defaultGray);
            StockBoardUtil.setEmptyText(changeView, defaultGray);
            StockBoardUtil.setEmptyText(priceRoseView, defaultGray);
            StockBoardUtil.setEmptyText(mainNetInView, defaultGray);
            StockBoardUtil.setEmptyText(turnoverView, defaultGray);
            StockBoardUtil.setEmptyText(peRatioView, defaultGray);
            StockBoardUtil.setEmptyText(amplitudeView, defaultGray);
            StockBoardUtil.setEmptyText(circulateView, defaultGray);
            StockBoardUtil.setEmptyText(totalRatioView, defaultGray);
        }

        // Both branches set the icon, so a reused row never keeps the previous stock's stare
        // state.
        if (item.isFavor()) {
            stareImage.setImageResource(R.drawable.icon_stare_checked);
        } else {
            stareImage.setImageResource(R.drawable.icon_stare_unchecked);
        }
    }
}
