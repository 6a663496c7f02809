/*
 * Fills a list whose rows share a fixed total height, each row showing a name, a price and a
 * volume from a NineGearItem. setData replaces the rows and stores the container height, which
 * getView divides evenly among the rows, and a reference price used to color each price. Prices
 * above the reference turn red, prices below it take the theme's green attribute and equal prices
 * the theme's text color. Missing, empty or zero values show "--". Theme colors are resolved from
 * attributes on every getView call.
 */
package com.norralix.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.NineGearItem;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class NineGearAdapter extends BaseAdapter {
    private Context context;

    private List<NineGearItem> items;

    /**
     * The total pixel height passed to setData; each row gets an equal integer share of it.
     */
    private int containerHeight;
    /**
     * -1 means there is no reference, which leaves every price in the neutral text color.
     */
    private float referencePrice;

    public NineGearAdapter(Context context) {
        this.context = context;
        items = new ArrayList<NineGearItem>();
    }

    /**
     * A null list leaves the rows, the height and the reference price all unchanged; otherwise the
     * old rows are replaced in full.
     */
    public void setData(List<NineGearItem> nineGearItems, float mReferencePrice, int mContainerHeight) {
        if(nineGearItems != null) {
        	containerHeight = mContainerHeight;
            referencePrice = mReferencePrice;
            items.clear();
            items.addAll(nineGearItems);
            notifyDataSetChanged();
        }

    }

    /**
     * Does not notify, so the list keeps showing the old rows until setData or an explicit notify.
     */
    public void clearItems(){
        if(items != null) {
            items.clear();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NineGearViewHolder viewHolder = null;

        if (convertView == null) {

            viewHolder = new NineGearViewHolder();
            convertView = View.inflate(context, R.layout.item_ninegear, null);
            viewHolder.mainLayout = (LinearLayout) convertView.findViewById(R.id.lly_main);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tva1_p);
            viewHolder.volumeView = (TextView) convertView.findViewById(R.id.tva1_v);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (NineGearViewHolder) convertView.getTag();
        }

        //解析文字颜色的attr
        TypedValue weekValue = new TypedValue();
        // resourceId is later passed to getColor, so both attributes must resolve to color
        // resources rather than raw color values.
        context.getTheme().resolveAttribute(R.attr.home_broad_text, weekValue, true);
        //解析绿色的attr
        TypedValue upValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.stockdetail_green, upValue, true);

        final NineGearItem item = (NineGearItem) getItem(position);

        viewHolder.nameView.setText(item.getName());

        // Integer division: a height of 455 over 9 rows gives each row 50, and the remaining 5
        // pixels go unused. getView runs only when getCount is non-zero, so the divisor is not
        // zero here.
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight/items.size()));
        // When getP() is null the price view shows -- in the neutral color.
        if(item.getP() != null) {

            // The empty check runs first so that parseDouble never sees ""; any other non-numeric
            // text throws NumberFormatException.
            if(item.getP().equals("") || Double.parseDouble(item.getP()) == 0) {

                viewHolder.priceView.setText("--");
                viewHolder.priceView.setTextColor(context.getResources().getColor(weekValue.resourceId));

            } else {

            	viewHolder.priceView.setText(TextUtil.NumberTran(Double.parseDouble(item.getP())));

                // The price is parsed again as a float to match referencePrice. Example with
                // reference 10.20: "10.50" is red, "9.80" green and "10.20" neutral.
                if(referencePrice != -1) {
                    if (Float.parseFloat(item.getP()) > referencePrice) {
                        viewHolder.priceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                    }
                    if (Float.parseFloat(item.getP()) < referencePrice) {
                        viewHolder.priceView.setTextColor(context.getResources().getColor(upValue.resourceId));
                    }
                    if (Float.parseFloat(item.getP()) == referencePrice) {
                        viewHolder.priceView.setTextColor(context.getResources().getColor(weekValue.resourceId));
                    }
                } else {
                    viewHolder.priceView.setTextColor(context.getResources().getColor(weekValue.resourceId));
                }
            }
        } else {
            viewHolder.priceView.setText("--");
            viewHolder.priceView.setTextColor(context.getResources().getColor(weekValue.resourceId));
        }
        if(item.getV() != null) {

            if(item.getV().equals("") || Double.parseDouble(item.getV()) == 0) {

                viewHolder.volumeView.setText("--");
                viewHolder.volumeView.setTextColor(context.getResources().getColor(weekValue.resourceId));
                // Text size is set in every branch because a recycled row may still carry 11.5dip
                // from a long volume.
                viewHolder.volumeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {

            	// Length counts the characters of the raw string: "123456" has 6 and is shortened
            	// through TextUtil.NumberTran at 11.5dip, while "12345" is shown as is at 12dip.
            	if(item.getV().length() > 5){
            		
                    viewHolder.volumeView.setText(TextUtil.NumberTran(Double.parseDouble(item.getV())));
                    viewHolder.volumeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 11.5);
            	} else {
            		
                    viewHolder.volumeView.setText(item.getV());
                    viewHolder.volumeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            	}
                viewHolder.volumeView.setTextColor(context.getResources().getColor(weekValue.resourceId));
            }
        } else {
            viewHolder.volumeView.setText("--");
            viewHolder.volumeView.setTextColor(context.getResources().getColor(weekValue.resourceId));
            viewHolder.volumeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        return convertView;
    }

    class NineGearViewHolder {
        LinearLayout mainLayout;
        TextView nameView;
        TextView priceView;
        TextView volumeView;
    }
}
