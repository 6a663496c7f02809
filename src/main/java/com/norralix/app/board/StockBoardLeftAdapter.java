/*
 * Binds each StockBoardValue row of the left board column. It shows the stock name and the stock
 * code up to its first dot, and sets a background color that ColorConstants picks from the row's
 * wd code.
 */
package com.norralix.app.board;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.List;

public class StockBoardLeftAdapter extends BaseQuickAdapter<StockBoardValue, BaseViewHolder> {

    public StockBoardLeftAdapter(int layoutResId, List<StockBoardValue> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the default left-column layout; the other constructor accepts any layout that has the
     * same three view ids.
     */
    public StockBoardLeftAdapter(List<StockBoardValue> data) {
        super(R.layout.layout_item_stock_board_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardValue item) {

        TextView view = helper.getView(R.id.qingxu_color);
        TextView tvName = helper.getView(R.id.tv_board_item_name);
        TextView tvCode = helper.getView(R.id.tv_board_item_code);

        tvName.setText(item.getStock_name());
        String code = item.getStock_code();
        if (code != null) {
            // The dot is escaped because split takes a regex, so "600000.SH" shows as "600000". A
            // null code clears the text the recycled view already held.
            tvCode.setText(code.split("\\.")[0]);
        } else {
            tvCode.setText("");
        }
        // Every bind sets the color, so a recycled view never keeps the previous row's color.
        view.setBackgroundColor(ColorConstants.getColorForType(item.getWd_code()));


    }
}
