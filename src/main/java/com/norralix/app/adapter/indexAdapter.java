/*
 * Shows market index rows: name, last close, change value and change percent, with a trend arrow
 * and colors set by the sign of the change. createHolder runs for each inflated row, resolves two
 * theme attributes into the shared greenValue and arrowValue, and builds a ViewHolder whose views
 * ButterKnife fills. convert casts the holder and item and forwards them to bindData. bindData
 * writes the text first, then styles it by the sign of getDataPriceChange. Last, a zero close
 * overrides everything with "--" in gray.
 */
package com.norralix.app.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.data.StockInfo;
import com.norralix.app.util.TextUtil;

import java.text.DecimalFormat;

public class indexAdapter extends BaseQuickAdapter {
    /**
     * Both are filled by createHolder from mContext's theme and read in bindData's negative-change
     * branch. Each new holder resolves the same attributes into them again.
     */
    private TypedValue greenValue = new TypedValue(),arrowValue = new TypedValue();
    /**
     * For example, 1.5 formats as "1.50" and -0.126 as "-0.13".
     */
    private final DecimalFormat valueFormat = new DecimalFormat("0.00");
    public indexAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    public BaseViewHolder createBaseViewHolder(View v) {
        return createHolder(v);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data) {
       bindData((ViewHolder) holder, (StockInfo) data);
    }
    public ViewHolder createHolder(View view){
        // resolveRefs true follows references to the final resource. bindData then uses
        // greenValue.resourceId as a color id and arrowValue.resourceId as a drawable id.
        mContext.getTheme().resolveAttribute(R.attr.stockdetail_green, greenValue, true);
        mContext.getTheme().resolveAttribute(R.attr.indexlist_arrow, arrowValue, true);
        return new ViewHolder(view);
    }
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvindex_name1)
        TextView mTvindexName;
        @BindView(R.id.ivqushi1)
        ImageView mIvqushi;
        @BindView(R.id.tvprice1)
        TextView mTvprice;
        @BindView(R.id.tvincrease_value1)
        TextView mTvincreaseValue;
        @BindView(R.id.tvincrease_rate1)
        TextView mTvincreaseRate;
        @BindView(R.id.rllone)
        RelativeLayout mRllone;
        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through indexAdapter$ViewHolder_ViewBinding. The returned
            // Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

    protected void bindData(ViewHolder holder,StockInfo stock){

        holder.mTvindexName.setText(stock.getStockName());
        // "--" passes through unchanged; any other value must parse as a float, or Float.valueOf
        // throws.
        String value = "--".equals(stock.getDataPriceChange()) ? "--" : valueFormat.format(Float.valueOf(stock.getDataPriceChange()));
        holder.mTvincreaseValue.setText(value);
        // The percent is always parsed, with no "--" case. For example, "1.234" shows "1.23%".
        String result = valueFormat.format(Float.valueOf(stock.getDataPercent()));
        holder.mTvincreaseRate.setText(result + "%");
        holder.mTvprice.setText(TextUtil.get2decimal(stock.getDataClose()));
        String dataPriceChange = stock.getDataPriceChange();
        // A "--" change skips the sign styling: the else branch hides the arrow and grays the rate
        // and value.
        if (!dataPriceChange.equals("--")) {
            if (!TextUtils.isEmpty(dataPriceChange)) {
                holder.mIvqushi.setVisibility(View.VISIBLE);
                // A positive change shows the red arrow and red text, and replaces the percent
                // text written above with a plus-prefixed one.
                if (Float.parseFloat(dataPriceChange) > 0) {
                    holder.mIvqushi.setBackgroundResource(R.drawable.arrow_red);
                    holder.mTvincreaseRate.setText("+" + TextUtil.get2decimal(stock.getDataPercent()) + "%");
                    holder.mTvprice.setTextColor(mContext.getResources().getColor(R.color.solid_red));

                    holder.mTvincreaseRate.setTextColor(mContext.getResources().getColor(R.color.solid_red));
                    holder.mTvincreaseValue.setTextColor(mContext.getResources().getColor(R.color.solid_red));
                } else if (Float.parseFloat(dataPriceChange) < 0) {
                    holder.mIvqushi.setBackgroundResource (arrowValue.resourceId);
                    holder.mTvprice.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    holder.mTvincreaseRate.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    holder.mTvincreaseValue.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                } else {
                    // A change of exactly zero hides the arrow and grays all three numbers.
                    holder.mIvqushi.setVisibility(View.GONE);
                    holder.mTvprice.setTextColor(mContext.getResources().getColor(R.color.solid_gray));
                    holder.mTvincreaseRate.setTextColor(mContext.getResources().getColor(R.color.solid_gray));
                    holder.mTvincreaseValue.setTextColor(mContext.getResources().getColor(R.color.solid_gray));
                }
            }
        } else {

            holder.mTvincreaseRate.setTextColor(mContext.getResources().getColor(R.color.solid_gray));
            holder.mTvincreaseValue.setTextColor(mContext.getResources().getColor(R.color.solid_gray));
            holder.mIvqushi.setVisibility(View.GONE);
        }
        // This check runs after the sign styling and overrides it. For example, a close of "0.00"
        // shows "--" in the price, rate and value fields, all in gray. A close that does not parse
        // as a number throws here.
        if (Float.parseFloat(stock.getDataClose()) == 0) {
            holder.mIvqushi.setVisibility(View.GONE);
            holder.mTvprice.setText("--");
            holder.mTvincreaseRate.setText("--");
            holder.mTvincreaseValue.setText("--");

            holder.mTvprice.setTextColor(mContext.getResources().getColor(R.color.solid_gray));
            holder.mTvincreaseRate.setTextColor(mContext.getResources().getColor(R.color.solid_gray));
            holder.mTvincreaseValue.setTextColor(mContext.getResources().getColor(R.color.solid_gray));
        }
    }



}
