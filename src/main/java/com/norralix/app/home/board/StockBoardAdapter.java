/*
 * Binds real-time stock rows to board list items and sorts them by close price or percent change.
 * Each row shows the name and code, the close and the percent change coloured by sign against a
 * theme-resolved neutral colour, and a mood colour strip chosen by the row's wd code. Whether
 * numbers appear as "- -" depends on showPrice, on whether the list type is "ghostlist", on zero
 * values and on the value -54321. The star button's listener reads listType and favorEnabled from
 * this adapter to pick the screen it opens.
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
import com.norralix.app.network.mode.response.StockRealTime;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ViewHolder;

import java.util.Collections;

public class StockBoardAdapter extends BaseListAdapter<StockRealTime> {
    /**
     * Compared with "ghostlist" during binding, and passed on as the Flag when the star is tapped.
     */
    String listType = "";
    /**
     * priceSorted and percentSorted are true after an ascending sort, and the matching sort method
     * reads its flag to switch to descending next time.
     */
    public boolean priceSorted = false;
    public boolean percentSorted = false;
    /**
     * Held as text and compared only with "false"; any other value lets prices show.
     */
    public String showPrice = "true";
    /**
     * Read by StockFavorClickListener: true leads to the reminder screen, false to the purchase
     * page.
     */
    boolean favorEnabled = false;

    public StockBoardAdapter(Context context, int layoutResId, String listType) {
        super(context, layoutResId);
        this.listType = listType;
    }

    public void setFavorEnabled(boolean enabled) {
        favorEnabled = enabled;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    @Override
    protected void convert(final int position, ViewHolder viewHolder, final StockRealTime realTime) {
        TextView nameText = (TextView) viewHolder.getView(R.id.tv_home_board_item_name);
        TextView codeText = (TextView) viewHolder.getView(R.id.tv_home_board_item_code);
        TextView priceText = (TextView) viewHolder.getView(R.id.tv_home_board_item_price);
        TextView riseText = (TextView) viewHolder.getView(R.id.tv_home_board_item_rose);
        TextView moodColorView = (TextView) viewHolder.getView(R.id.qingxu_color);
        ImageView starImageButton = (ImageView) viewHolder.getView(R.id.iv_home_board_stare);
        TypedValue tv1 = new TypedValue();// 为了适应夜间模式,找到相应的color值
        getContext().getTheme().resolveAttribute(R.attr.home_broad_text, tv1, true);
        final String stockCode = realTime.getStock_code();
        final String stockName = realTime.getStock_name();
        String riseRatio = "";
        nameText.setText(stockName);
        codeText.setText(stockCode);
        // Numbers are hidden when showPrice is "false", or, outside ghostlist, when the close
        // formats to "0.00". This branch also greys the name and the mood strip and skips the
        // wd-code colouring.
        if (showPrice.equals("false") || (!listType.equals("ghostlist") && TextUtil.get2decimal(realTime.getData_close()).equals("0.00"))) {
            priceText.setText("- -");
            riseText.setText("- -");
            riseText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv1.resourceId));
            nameText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv1.resourceId));
            moodColorView.setBackgroundColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
        } else {
            riseRatio = realTime.getData_percent(); //涨跌幅
            String closeValue = TextUtil.get2decimal(realTime.getData_close());
            priceText.setText(closeValue);
            riseText.setText(TextUtil.get2decimal(riseRatio) + "%");

            // Matches the raw percent string, so only an exact "-54321" is blanked; ghostlist
            // rows keep their numbers.
            if (riseRatio.equals("-54321") && !listType.equals("ghostlist")) {
                priceText.setText("- -");
                riseText.setText("- -");
                riseText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv1.resourceId));
            } else if (riseRatio.equals("0.00%") || riseRatio.equals("--") || TextUtil.get2decimal(riseRatio).equals("0.00")) {
                riseText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv1.resourceId));
            } else if (riseRatio.contains("-")) {
                riseText.setTextColor(ColorConstants.PUBLIC_GREEN);
            } else {
                riseText.setText("+" + TextUtil.get2decimal(riseRatio) + "%");
                riseText.setTextColor(ColorConstants.PUBLIC_RED);
            }

            // Wd code 1 to 4 picks blue, green, yellow or red. Code 5 greys the strip and hides
            // the price, and outside ghostlist the change as well; any other code is grey.
            int colorCode;
            switch (realTime.getWd_code()) {
                case 1:
                    colorCode = ColorConstants.PUBLIC_BLUE;
                    break;
                case 2:
                    colorCode = ColorConstants.PUBLIC_GREEN;
                    break;
                case 3:
                    colorCode = ColorConstants.PUBLIC_YELLOW;
                    break;
                case 4:
                    colorCode = ColorConstants.PUBLIC_RED;
                    break;
                case 5:
                    colorCode = AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray);
                    if (!listType.equals("ghostlist")) {
                        priceText.setText("- -");
                        riseText.setText("- -");
                        riseText.setTextColor(colorCode);
                    } else {
                        priceText.setText("- -");
                    }
                    break;
                default:
                    colorCode = AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray);
                    break;
            }
            moodColorView.setBackgroundColor(colorCode);
        }
        // Ghostlist rows skip the zero-close test above, so a zero close or zero change is blanked
        // here, after the colour logic has already run.
        if (listType.equals("ghostlist")) {
            if (TextUtil.get2decimal(realTime.getData_close()).equals("0.00")) {
                priceText.setText("- -");
            }
            if (TextUtil.get2decimal(realTime.getData_percent()).equals("0.00")) {
                riseText.setText("- -");
                riseText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv1.resourceId));
            }
        }
        // Only favor type 1 shows the checked star; every other value shows the unchecked one.
        if (realTime.getFavorType() == 1) {
            starImageButton.setImageResource(R.drawable.icon_stare_checked);
        } else {
            starImageButton.setImageResource(R.drawable.icon_stare_unchecked);
        }
        // A new listener bound to this row's stock is set on each bind, since a reused row view
        // may now show a different stock.
        starImageButton.setOnClickListener(new StockFavorClickListener(this, realTime));
    }

    /**
     * Sorts the adapter's items in place and redraws. The first call after construction sorts
     * ascending, the next descending, and so on.
     */
    public void sortByPercent() {
        if (percentSorted) {
            percentSorted = false;
            Collections.sort(getItems(), new PercentDescComparator(this));
        } else {
            percentSorted = true;
            Collections.sort(getItems(), new PercentAscComparator(this));
        }
        notifyDataSetChanged();
    }

    /**
     * Works the same way as sortByPercent but on the close price, with its own flag, so the two
     * orders toggle independently.
     */
    public void sortByPrice() {
        if (priceSorted) {
            priceSorted = false;
            Collections.sort(getItems(), new CloseDescComparator(this));
        } else {
            priceSorted = true;
            Collections.sort(getItems(), new CloseAscComparator(this));
        }
        notifyDataSetChanged();
    }
}
