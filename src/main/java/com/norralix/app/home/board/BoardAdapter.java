/*
 * Binds market index quotes to list rows through a BaseQuickAdapter. The library's
 * createBaseViewHolder is routed to createViewHolder, so each row holder is a ViewHolder2, and
 * convert casts both holder and item before calling bindItem. bindItem fills in name, code, price
 * and change. It colors the text from the theme and the sign of the change, colors a strip by
 * wd_code, sets the follow icon and attaches a click listener for the item.
 */
package com.norralix.app.home.board;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.ResponseIndexhq;
import com.norralix.app.util.TextUtil;

import java.util.List;

/**
 * Board Adapter
 */
public class BoardAdapter extends BaseQuickAdapter {

    private ViewHolder2 holder;

    public BoardAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // The cast in convert relies on this, and items in the data list must likewise be
        // ResponseIndexhq.InfoBean.
        return createViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindItem((ViewHolder2) baseViewHolder, (ResponseIndexhq.InfoBean) item);
    }

    protected ViewHolder2 createViewHolder(View view) {
        return new ViewHolder2(view);
    }

    protected void bindItem(ViewHolder2 baseViewHolder, ResponseIndexhq.InfoBean item) {
        String percentText = "";
        String priceText = "";
        baseViewHolder.nameView.setText(item.getStock_name());    // 股票名字
        // Only the part before the first dot is shown, so "600000.SH" displays as "600000" and a
        // code without a dot displays whole.
        baseViewHolder.codeView.setText(item.getStock_code().split("\\.")[0]);   // 股票代码
        baseViewHolder.priceView.setText(TextUtil.get2decimal("" + item.getData_close()));  // 股票最新价格
        baseViewHolder.roseView.setText(TextUtil.get2decimal("" + item.getData_percent()));
        ImageView mImageStare = (ImageView) baseViewHolder.getView(R.id.iv_home_board_stare);
        TypedValue outValue = new TypedValue();
        // Resolves the theme's neutral text color, which is used for zero, missing and unchanged
        // quotes.
        mContext.getTheme().resolveAttribute(R.attr.home_broad_text, outValue, true);
        // A close that formats to "0.00" counts as no quote: it shows dashes, neutral text and a
        // gray strip, and neither the change coloring nor the wd_code switch runs.
        if (TextUtil.get2decimal("" + item.getData_close()).equals("0.00")) {
            baseViewHolder.priceView.setText("- -");
            baseViewHolder.roseView.setText("- -");
            baseViewHolder.roseView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(outValue.resourceId));
            baseViewHolder.nameView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(outValue.resourceId));
            baseViewHolder.colorView.setBackgroundColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
        } else {
            percentText = item.getData_percent() + "";
            priceText = "" + item.getData_close();
            baseViewHolder.priceView.setText(TextUtil.get2decimal(priceText));
            baseViewHolder.roseView.setText(TextUtil.get2decimal(percentText) + "%");
            // -54321 is tested before any sign check, so it shows dashes in neutral color instead
            // of a percentage.
            if (item.getData_percent() == -54321) {
                baseViewHolder.priceView.setText("- -");
                baseViewHolder.roseView.setText("- -");
                baseViewHolder.roseView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(outValue.resourceId));
            } else if (percentText.equals("0.00%") || percentText.equals("--") || TextUtil.get2decimal(percentText).equals("0.00")) {
                baseViewHolder.roseView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(outValue.resourceId));
            } else if (percentText.contains("-")) {
                baseViewHolder.roseView.setTextColor(ColorConstants.PUBLIC_GREEN);
            } else {
                baseViewHolder.roseView.setText("+" + TextUtil.get2decimal(percentText) + "%");
                baseViewHolder.roseView.setTextColor(ColorConstants.PUBLIC_RED);
            }
            // Strip colors are 1 blue, 2 green, 3 yellow, 4 red, and anything else gray. Code 5
            // also overwrites the change text above with dashes and gray text.
            switch (item.getWd_code()) {
                case 1:
                    baseViewHolder.colorView.setBackgroundColor(ColorConstants.PUBLIC_BLUE);
                    break;
                case 2:
                    baseViewHolder.colorView.setBackgroundColor(ColorConstants.PUBLIC_GREEN);
                    break;
                case 3:
                    baseViewHolder.colorView.setBackgroundColor(ColorConstants.PUBLIC_YELLOW);
                    break;
                case 4:
                    baseViewHolder.colorView.setBackgroundColor(ColorConstants.PUBLIC_RED);
                    break;
                case 5:
                    baseViewHolder.colorView.setBackgroundColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
                    baseViewHolder.priceView.setText("- -");
                    baseViewHolder.roseView.setText("- -");
                    baseViewHolder.roseView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
                    break;
                default:
                    baseViewHolder.colorView.setBackgroundColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
                    break;
            }
        }
        // Every other favorType gets the unchecked icon, so a reused row never keeps a checked
        // one.
        if (item.getFavorType() == 1) {  // 如果为已关注的
            mImageStare.setImageResource(R.drawable.icon_stare_checked);  // 更换图标为选中
        } else {
            mImageStare.setImageResource(R.drawable.icon_stare_unchecked);
        }
        // A new listener on each bind keeps the click tied to the item now shown, even after the
        // row is recycled.
        mImageStare.setOnClickListener(new IndexRemindClickListener(this, item));
    }

    /**
     * Looks up the row views once per inflated row; colorView is a TextView used only for its
     * background color.
     */
    class ViewHolder2 extends BaseViewHolder {
        private TextView nameView;
        private TextView codeView;
        private TextView priceView;
        private TextView roseView;
        private TextView colorView;

        public ViewHolder2(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.tv_home_board_item_name);
            codeView = (TextView) view.findViewById(R.id.tv_home_board_item_code);
            priceView = (TextView) view.findViewById(R.id.tv_home_board_item_price);
            roseView = (TextView) view.findViewById(R.id.tv_home_board_item_rose);
            colorView = (TextView) view.findViewById(R.id.qingxu_color);
        }
    }
}
