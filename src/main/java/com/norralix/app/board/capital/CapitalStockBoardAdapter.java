/*
 * Adds capital-flow columns to a StockBoardAdapter row: change percent, inflow proportion, and
 * main inflow and outflow sums. convert lets the base bind the row first, then uses the inherited
 * netInFlowView, boardColorValue, lightGrayColor and favoriteImage. layoutType sets the column
 * widths on each bind. Rows with wd_code 5 or a zero close price have all four capital columns
 * blanked. Favorite clicks go to CapitalRemindClickListener, which checks selectMode when clicked.
 */
package com.norralix.app.board.capital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.board.StockBoardAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class CapitalStockBoardAdapter extends StockBoardAdapter {
    private int columnMode;
    // 1 hides the change column and narrows the amount columns
    private int layoutType;
    /**
     * Package-visible so CapitalRemindClickListener can read the current value at click time;
     * changed through setSelectMode.
     */
    boolean selectMode;

    public CapitalStockBoardAdapter(int layoutResId, List<StockBoardValue> data, int columnMode, int layoutType) {
        super(layoutResId, data);
        this.columnMode = columnMode;
        this.layoutType = layoutType;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {
        super.convert(helper, item);
        TextView roseView = helper.getView(R.id.tv_board_item_in_rose);
        TextView proportionView = helper.getView(R.id.tv_in_proportion);
        TextView inSumView = helper.getView(R.id.tv_main_in);
        TextView outsumView = helper.getView(R.id.tv_main_out);
        LinearLayout.LayoutParams netInFlowParam = (LinearLayout.LayoutParams) this.netInFlowView.getLayoutParams();
        LinearLayout.LayoutParams inSumViewParam = (LinearLayout.LayoutParams) inSumView.getLayoutParams();
        LinearLayout.LayoutParams outSumViewParam = (LinearLayout.LayoutParams) outsumView.getLayoutParams();

        // Both branches set visibility and all three widths, 90dp with the change column hidden or
        // 120dp with it shown, so every bound row gets definite values.
        if (layoutType == 1) {
            roseView.setVisibility(View.GONE);
            netInFlowParam.width = (int) TextUtil.dpToPx(mContext, 90);
            inSumViewParam.width = (int) TextUtil.dpToPx(mContext, 90);
            outSumViewParam.width = (int) TextUtil.dpToPx(mContext, 90);
        } else {
            roseView.setVisibility(View.VISIBLE);
            netInFlowParam.width = (int) TextUtil.dpToPx(mContext, 120);
            inSumViewParam.width = (int) TextUtil.dpToPx(mContext, 120);
            outSumViewParam.width = (int) TextUtil.dpToPx(mContext, 120);
        }

        // The changed widths are applied by setting the params back on each view.
        netInFlowView.setLayoutParams(netInFlowParam);
        inSumView.setLayoutParams(inSumViewParam);
        outsumView.setLayoutParams(outSumViewParam);

        StockBoardUtil.setChangeTextColor(roseView,
                TextUtil.get2decimal("" + item.getPercent()), boardColorValue, true);
        StockBoardUtil.setChangeTextColor(proportionView,
                TextUtil.get2decimal("" + item.getInproportion()), boardColorValue, true);

        // Inflow and outflow use the same colour helper but pass true and false respectively as
        // the last argument.
        StockBoardUtil.setColorByValue(inSumView, StockBoardUtil.formatAmount(item.getZlinsum()), boardColorValue, true);
        StockBoardUtil.setColorByValue(outsumView, StockBoardUtil.formatAmount(item.getZloutsum()), boardColorValue, false);

        // Runs after all the setters above, so for a row with wd_code 5 or close 0 the empty text
        // replaces the values just written.
        if (item.getWd_code() == 5 || item.getData_close() == 0) {
            StockBoardUtil.setEmptyText(roseView, lightGrayColor);
            StockBoardUtil.setEmptyText(proportionView, lightGrayColor);
            StockBoardUtil.setEmptyText(inSumView, lightGrayColor);
            StockBoardUtil.setEmptyText(outsumView, lightGrayColor);
        }

        // A new listener on every bind captures the item now in this row, so a reused row never
        // acts on the stock it showed before.
        favoriteImage.setOnClickListener(new CapitalRemindClickListener(this, item));
    }
}
