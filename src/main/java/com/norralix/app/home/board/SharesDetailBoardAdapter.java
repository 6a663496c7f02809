/*
 * Binds ResponseSharesDetail.BoardListEntity rows and sorts the adapter's items in place by price
 * or change percent. convert fills name, shortened code, price, percent, star and colour bar, then
 * overrides text and colours from the raw percent, the formatted price and wd_code. The two toggle
 * methods alternate between ascending and descending comparators, keep the direction in the public
 * flags, and refresh with notifyDataSetChanged.
 */
package com.norralix.app.home.board;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.ResponseSharesDetail;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ViewHolder;

import java.util.Collections;

/**
 * Desc : 市场盘面详情界面更多 适配器
 */
public class SharesDetailBoardAdapter extends BaseListAdapter<ResponseSharesDetail.BoardListEntity> {
    private String sourceTag = "";
    //价格排序当前是否为升序
    public boolean priceSortDesc = false;
    //涨跌幅排序当前是否为升序
    public boolean percentSortDesc = false;

    public SharesDetailBoardAdapter(Context context, int layoutRes, String sourceTag) {
        super(context, layoutRes);
        this.sourceTag = sourceTag;
    }

    @Override
    protected void convert(int position, ViewHolder viewHolder, ResponseSharesDetail.BoardListEntity item) {
        // The theme attribute hotmore_stop_text supplies the neutral colour for zero and dashed
        // values and for the bar when wd_code is 5 or unknown.
        TypedValue typedValue  =new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.hotmore_stop_text, typedValue, true);
        TextView name = (TextView) viewHolder.getView(R.id.tv_shares_item_name);
        TextView colorBar = (TextView) viewHolder.getView(R.id.qingxu_color);
        TextView code = (TextView) viewHolder.getView(R.id.tv_shares_detail_item_code);
        TextView price = (TextView) viewHolder.getView(R.id.tv_shares_detail_item_price);
        TextView rose = (TextView) viewHolder.getView(R.id.tv_shares_detail_item_rose);
        ImageView star = (ImageView) viewHolder.getView(R.id.iv_shares_detail_stare);
        String tPrice = TextUtil.get2decimal(item.getData_close());
        name.setText(item.getStock_name());
        // Keeps the code before its first dot, e.g. "123.AB" shows "123"; a code with no dot is
        // shown whole.
        code.setText(item.getStock_code().split("\\.")[0]);
        price.setText(tPrice);
        rose.setText(TextUtil.get2decimal(item.getData_percent() + "") + "%");

        if (item.isFavor()) {
            star.setImageResource(R.drawable.icon_stare_checked);
        } else {
            star.setImageResource(R.drawable.icon_stare_unchecked);
        }

        // The checks read the raw percent with "%" appended, not the formatted text: -54321 or a
        // price formatting to "0.00" shows dashes, and a raw 0.0 stays unsigned, both in the
        // neutral colour.
        String tRose = item.getData_percent() + "%";
        if (tRose.equals("-54321%") || tPrice.equals("0.00")) {
            price.setText("- -");
            rose.setText("- -");
            rose.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
        } else if(tRose.equals("0.0%") || tRose.equals("--")){
            rose.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
        } else if(tRose.contains("-") && tRose.contains("%")){
            rose.setTextColor(ColorConstants.PUBLIC_GREEN);
        } else {
            // Any other value, such as 2.5, is rewritten with a leading "+" and shown red.
            rose.setText("+" + TextUtil.get2decimal(item.getData_percent() + "")+"%");
            rose.setTextColor(ColorConstants.PUBLIC_RED);
        }

        // Runs after the percent checks so that wd_code 5 can still replace price and change with
        // dashes; 1 to 4 only colour the bar.
        int color = 0;
        switch (item.getWd_code()) {
            case 1:
                color = ColorConstants.PUBLIC_BLUE;
                break;
            case 2:
                color = ColorConstants.PUBLIC_GREEN;
                break;
            case 3:
                color = ColorConstants.PUBLIC_YELLOW;
                break;
            case 4:
                color = ColorConstants.PUBLIC_RED;
                break;
            case 5:
                color = AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId);
                price.setText("- -");
                rose.setText("- -");
                rose.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
                break;
            default:
                color = AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId);
                break;
        }
        colorBar.setBackgroundColor(color);
        star.setOnClickListener(new StarClickListener(this, item));
    }

    /**
     * Each call flips percentSortDesc and sorts in place: the first call, with the flag false,
     * sorts ascending and sets it true; the next sorts descending. Missing percents stay last in
     * both directions.
     */
    public void togglePercentSort() {
        if (percentSortDesc) {
            percentSortDesc = false;
            Collections.sort(getItems(), new PercentDescComparator2(this));

        } else {
            percentSortDesc = true;
            Collections.sort(getItems(), new PercentAscComparator2(this));
        }
        notifyDataSetChanged();
    }

    /**
     * Same alternation for price through priceSortDesc, which is true right after an ascending
     * sort.
     */
    public void togglePriceSort() {
        if (priceSortDesc) {
            priceSortDesc = false;
            Collections.sort(getItems(), new PriceDescComparator(this));
        } else {
            priceSortDesc = true;
            Collections.sort(getItems(), new PriceAscComparator(this));
        }
        notifyDataSetChanged();
    }
}
