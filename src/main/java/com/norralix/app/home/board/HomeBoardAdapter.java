/*
 * Binds rows of xiaowoinfo.InfoBean into a BaseQuickAdapter list, each row showing name, code,
 * close price and change, a star icon and a colour bar. The holder hook builds a
 * HomeBoardViewHolder that caches the row's TextViews, and every bind passes from convert into
 * bindViewHolder. Binding writes default text first, then overrides text and colours in branches
 * keyed on the formatted close, the raw change value and wd_code, so the order of those steps
 * decides what a row finally shows.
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
import com.norralix.app.network.mode.response.xiaowoinfo;
import com.norralix.app.util.TextUtil;

import java.util.List;

/**
 * Desc : 首页板块 适配器
 */
public class HomeBoardAdapter extends BaseQuickAdapter<xiaowoinfo.InfoBean,HomeBoardAdapter.HomeBoardViewHolder> {
    private  HomeBoardViewHolder holder;
    public HomeBoardAdapter(int layoutResId,  List<xiaowoinfo.InfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * Overridden so the base adapter creates this adapter's holder type, whose cached view fields
     * bindViewHolder reads; buildHolder is protected, so a subclass can supply its own holder.
     */
    @Override
    protected HomeBoardViewHolder createBaseViewHolder(View view) {
        return buildHolder(view);
    }

    @Override
    protected void convert(HomeBoardViewHolder helper, xiaowoinfo.InfoBean item) {
        bindViewHolder(helper,item);
    }

    /**
     * Looks up the five TextViews once per inflated row, so rebinding a recycled row reads the
     * fields instead of searching the view tree; the star image is still looked up on every bind.
     */
    class HomeBoardViewHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView codeView;
        private TextView priceView;
        private TextView roseView;
        private TextView colorBar;
        public HomeBoardViewHolder(View itemView) {
            super(itemView);
            nameView = ((TextView)itemView.findViewById(R.id.tv_home_board_item_name));
            codeView = ((TextView) itemView.findViewById(R.id.tv_home_board_item_code));
            priceView = ((TextView) itemView.findViewById(R.id.tv_home_board_item_price));
            roseView = ((TextView) itemView.findViewById(R.id.tv_home_board_item_rose));
            colorBar = ((TextView) itemView.findViewById(R.id.qingxu_color));
        }
    }

    protected HomeBoardViewHolder buildHolder(View v) {
        return new HomeBoardViewHolder(v);
    }

    /**
     * Each path below sets price and change text, change colour, bar colour and the star for the
     * given item, since a recycled row still holds the previous item's values.
     */
    protected void bindViewHolder(HomeBoardViewHolder holder, xiaowoinfo.InfoBean item) {
        holder.nameView.setText(item.getStock_name());
        holder.codeView.setText(item.getStock_code());
        holder.priceView.setText(TextUtil.get2decimal(item.getData_close() + ""));
        holder.roseView.setText(TextUtil.get2decimal(item.getData_percent()+""));

        ImageView star = (ImageView) holder.getView(R.id.iv_home_board_stare);

        // Resolves the theme attribute home_broad_text to a resource id that the branches pass to
        // getColor as the neutral text colour.
        TypedValue typedValue  =new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.home_broad_text, typedValue, true);
        String close = TextUtil.get2decimal(item.getData_close()+"");
        // A close that formats to "0.00" greys the whole row. The star's image and listener are
        // set for the current item in both branches.
        if(close.equals("0.00")){

            star.setImageResource(item.getFavorType() == 1 ? R.drawable.icon_stare_checked : R.drawable.icon_stare_unchecked);
            star.setOnClickListener(new RemindClickListener(this, item));
            // Dashes overwrite the values set above, and wd_code is not consulted in this branch.
            holder.priceView.setText("- -");
            holder.roseView.setText("- -");
            holder.roseView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
            holder.nameView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
            holder.colorBar.setBackgroundColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));

        }else{

            String rose = item.getData_percent() + "";
            holder.priceView.setText(TextUtil.get2decimal(item.getData_close()+""));
            // A percent of "-54321" shows dashes in both columns.
            if(rose.equals("-54321")){

                holder.priceView.setText("- -");
                holder.roseView.setText("- -");
                holder.roseView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

            }else if(rose.equals("0.00%") || rose.equals("--") || TextUtil.get2decimal(rose).equals("0.00")){

                // A zero change, or one already "--", is shown in its formatted form, unsigned, in
                // the neutral theme colour.
                holder.roseView.setText(TextUtil.get2decimal(rose));
                holder.roseView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

            }else{
                // A minus sign anywhere marks a fall: the text set earlier already carries it, so
                // only the colour changes. A value such as 1.5 instead becomes "+" plus its
                // formatted form, shown red.
                if(rose.contains("-")){ // green

                    holder.roseView.setTextColor(ColorConstants.PUBLIC_GREEN);

                }else{ //red

                    holder.roseView.setText("+"+TextUtil.get2decimal(rose));
                    holder.roseView.setTextColor(ColorConstants.PUBLIC_RED);
                }
            }

            // Runs after the change branches so that wd_code 5 can overwrite price and change with
            // dashes in grey whatever they set; 1 to 4 only pick the bar colour, and any other
            // value leaves the bar grey.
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
                    color = AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray);
                    holder.priceView.setText("- -");
                    holder.roseView.setText("- -");
                    holder.roseView.setTextColor(color);
                    break;
                default:
                    color = AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray);
                    break;
            }
            holder.colorBar.setBackgroundColor(color);

            if (item.getFavorType()  == 1) {
                star.setImageResource(R.drawable.icon_stare_checked);
            } else {
                star.setImageResource(R.drawable.icon_stare_unchecked);
            }

            // A fresh listener per bind ties the click to this row's current item.
            star.setOnClickListener(new RemindClickListener(this, item));
        }
    }

}
