/*
 * Binds one row of the capital-flow board. After the base adapter's binding, it sizes three
 * columns by the width mode and fills the rise, out-proportion, main-in and main-out cells with
 * formatted, colour-coded values. It then blanks most of those cells for rows with no usable data.
 * The flag set through setRemindMode is read at click time by the listener attached to the
 * favourite image, which also holds the bound item.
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

public class CapitalBoardAdapter extends StockBoardAdapter {

    private int displayMode;
    /**
     * Package-visible so CapitalItemClickListener can read it. The listener reads it on click, not
     * at bind time, so a change also applies to rows already shown.
     */
    boolean remindMode;
    /**
     * 1 selects the narrow layout; any other value keeps the 120 dp columns.
     */
    private int widthMode;

    public CapitalBoardAdapter(int layoutResId,
                               List<StockBoardValue> data,
                               int displayMode, int widthMode) {
        super(layoutResId, data);
        this.displayMode = displayMode;
        this.widthMode = widthMode;
    }

    public void setRemindMode(boolean remindMode) {
        this.remindMode = remindMode;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,
                            final StockBoardValue item) {
        super.convert(baseViewHolder, item);

        TextView tvInRose = (TextView) baseViewHolder.getView(R.id.tv_board_item_in_rose);
        TextView tvOutProportion = (TextView) baseViewHolder.getView(R.id.tv_out_proportion);
        TextView tvMainIn = (TextView) baseViewHolder.getView(R.id.tv_main_in);
        TextView tvMainOut = (TextView) baseViewHolder.getView(R.id.tv_main_out);

        LinearLayout.LayoutParams netInFlowParams = (LinearLayout.LayoutParams) netInFlowView.getLayoutParams();
        LinearLayout.LayoutParams mainInParams = (LinearLayout.LayoutParams) tvMainIn.getLayoutParams();
        LinearLayout.LayoutParams mainOutParams = (LinearLayout.LayoutParams) tvMainOut.getLayoutParams();

        // Example: widthMode 1 hides the rise cell and sets the net-inflow, main-in and main-out
        // cells to 90 dp each, converted to pixels; any other mode uses 120 dp and shows the rise
        // cell. Both branches set visibility and width because a reused row keeps whatever the
        // previous row set.
        int width = 120;
        if (widthMode == 1) {
            tvInRose.setVisibility(View.GONE);
            width = 90;
            netInFlowParams.width = (int) TextUtil.dpToPx(mContext, width);
            mainInParams.width = (int) TextUtil.dpToPx(mContext, width);
            mainOutParams.width = (int) TextUtil.dpToPx(mContext, width);
        } else {
            tvInRose.setVisibility(View.VISIBLE);
            netInFlowParams.width = (int) TextUtil.dpToPx(mContext, width);
            mainInParams.width = (int) TextUtil.dpToPx(mContext, width);
            mainOutParams.width = (int) TextUtil.dpToPx(mContext, width);
        }
        // The params are written back so the width change takes effect.
        netInFlowView.setLayoutParams(netInFlowParams);
        tvMainIn.setLayoutParams(mainInParams);
        tvMainOut.setLayoutParams(mainOutParams);

        String amount = StockBoardUtil.formatAmount(item.getZl_net_out_flow());

        // Appending an empty string turns the numeric percent into text for get2decimal.
        String value = item.getPercent() + "";
        StockBoardUtil.setColorByValue(netInFlowView, amount, boardColorValue, false);
        StockBoardUtil.setChangeTextColor(tvInRose, TextUtil.get2decimal(value), boardColorValue, true);

        value = item.getOutproportion() + "";
        value = TextUtil.get2decimal(value);
        StockBoardUtil.setChangeTextColor(tvOutProportion, value, boardColorValue, true);

        amount = StockBoardUtil.formatAmount(item.getZlinsum());
        StockBoardUtil.setColorByValue(tvMainIn, amount, boardColorValue, true);

        amount = StockBoardUtil.formatAmount(item.getZloutsum());
        StockBoardUtil.setColorByValue(tvMainOut, amount, boardColorValue, false);

        // Runs after every value is set, so the empty text replaces them. The net inflow cell is
        // not blanked here.
        if (item.getWd_code() == 5 || item.getData_close() == 0.0f) {
            StockBoardUtil.setEmptyText(tvInRose, lightGrayColor);
            StockBoardUtil.setEmptyText(tvOutProportion, lightGrayColor);
            StockBoardUtil.setEmptyText(tvMainIn, lightGrayColor);
            StockBoardUtil.setEmptyText(tvMainOut, lightGrayColor);
        }

        // A new listener on each bind ties the click to this row's item, since holders are reused
        // for other rows.
        favoriteImage.setOnClickListener(new CapitalItemClickListener(this, item));
    }
}
