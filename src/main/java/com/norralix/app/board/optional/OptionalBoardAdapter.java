/*
 * Binds a compact optional-stock row: the name, the code cut at its first dot, and a colour bar
 * chosen by ColorConstants from wd_code. The stock_title_bg theme attribute is resolved into the
 * shared themeValue on every bind. When the close price formats to "0.00", the name text takes
 * that attribute's colour.
 */
package com.norralix.app.board.optional;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class OptionalBoardAdapter extends BaseQuickAdapter<StockBoardOptionalValue, BaseViewHolder> {
    /**
     * One TypedValue is refilled on every bind rather than allocated per row.
     */
    public TypedValue themeValue = new TypedValue();
    public OptionalBoardAdapter(int layoutResId, List<StockBoardOptionalValue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBoardOptionalValue item) {
        // Resolved against mContext's current theme, so the colour follows the theme in use when
        // the row is bound.
        mContext.getTheme().resolveAttribute(R.attr.stock_title_bg, themeValue, true);
        TextView qxColor = helper.getView(R.id.qingxu_color);
        TextView nameView = helper.getView(R.id.tv_board_item_name);
        TextView codeView = helper.getView(R.id.tv_board_item_code);

        nameView.setText(item.getStock_name());

        String code = item.getStock_code();
        // Only the part before the first dot is shown, so "123.XY" becomes "123". A null code
        // clears the code view.
        if (code != null) {
            codeView.setText(code.split("\\.")[0]);
        } else {
            codeView.setText("");
        }
        String closePrice = TextUtil.get2decimal("" + item.getData_close());
        // The price is compared as formatted text, so any close that formats to "0.00" counts.
        // Other rows leave the name colour as the view already has it.
        if (closePrice.equals("0.00")) {
            nameView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(themeValue.resourceId));
        }

        // The bar's colour depends only on wd_code.
        qxColor.setBackgroundColor(ColorConstants.getColorForType(item.getWd_code()));
    }
}
