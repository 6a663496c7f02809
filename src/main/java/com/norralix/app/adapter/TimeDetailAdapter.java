/*
 * Fills each row of a trade-by-trade list from a TimeDetailResult: the time, the deal price to two
 * decimals, and the volume tagged with its side. A "B" flag adds a red B, an "S" flag adds an S in
 * a color taken from the theme, and any other flag adds a trailing dash.
 */
package com.norralix.app.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.network.mode.response.TimeDetailResult;
import com.norralix.app.util.ViewHolder;

import java.text.DecimalFormat;

public class TimeDetailAdapter extends BaseListAdapter<TimeDetailResult> {
    /**
     * "##0.00" always shows two decimals and at least one integer digit. For example, 12.3 becomes
     * "12.30" and 0.5 becomes "0.50".
     */
    private  DecimalFormat priceFormat = new DecimalFormat("##0.00");

    public TimeDetailAdapter(Context context, int layoutResId) {
        super(context, layoutResId);

    }

    @Override
    protected void convert(int position, ViewHolder holder, TimeDetailResult data) {
        TextView tvtime=(TextView)holder.getView(R.id.tvtime);
        tvtime.setText(data.getData_time());
        TextView tvchengjioajia=(TextView)holder.getView(R.id.tvchengjiaojia);
        // The deal price arrives as a string; parseFloat throws on text that is not a number.
        tvchengjioajia.setText(priceFormat.format(Float.parseFloat(data.getDeal_price())));
        TextView tvchengjiaoliang=(TextView)holder.getView(R.id.tvchengjiaoliang);
        if(data.getBs_flag().equals("B")){
            // The conditional binds weaker than the concatenation. A volume of "0" therefore shows
            // only "--" with no B, while "300" shows "300" followed by a red B.
            tvchengjiaoliang.setText(Html.fromHtml(data.getData_volume().equals("0")?"--":data.getData_volume()+"<font color=\"#ea5757\">B</font>" ));
        }
        else if(data.getBs_flag().equals("S")){
            TypedValue typedValue= new TypedValue();
            // With resolveRefs true, typedValue.string holds the color text that goes into the
            // font tag. The attribute must therefore resolve to a string value.
            getContext().getTheme().resolveAttribute(R.attr.stocktimedetail_green, typedValue, true);
            tvchengjiaoliang.setText(Html.fromHtml(data.getData_volume().equals("0")?"--":data.getData_volume()+"<font color=\""+typedValue.string.toString()+"\">S</font>" ));
        }
        else{
            // No HTML is used here, and "0" is not replaced. For example, "300" shows "300-" and
            // "0" shows "0-".
            tvchengjiaoliang.setText(data.getData_volume()+"-");
        }


    }

}
