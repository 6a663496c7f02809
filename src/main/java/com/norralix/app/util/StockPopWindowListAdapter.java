/*
 * Supplies rows for a pop-up list, inflating one TextView row with an optional divider line for
 * each string in levelItems. The row whose text equals indexname is coloured with wdcolor. Every
 * other row takes the colour resolved from the theme attribute main_textcolor.
 * SetIndexNameAndColor changes the highlighted entry and colour for rows built afterwards.
 */
package com.norralix.app.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norralix.app.R;

public class StockPopWindowListAdapter extends BaseAdapter {
    
    private Context context;
    
    private String[] levelItems;

    private boolean isShowLine;

    private String indexname = "小沃信号";
    /**
     * Stays 0 until SetIndexNameAndColor runs, and colour int 0 is fully transparent. A row
     * matching the default indexname would then be drawn invisible.
     */
    private int wdcolor;

    public StockPopWindowListAdapter(Context context, String[] levelItems,boolean isShowLine) {
        this.context = context;
        this.levelItems = levelItems;
        this.isShowLine = isShowLine;
    }

    public void SetIndexNameAndColor(String indexname,int wdcolor){
        this.indexname = indexname;
        this.wdcolor = wdcolor;
    }
    
    @Override
    public int getCount() {
    	return levelItems == null ? 0 : levelItems.length;
    }

    @Override
    public Object getItem(int position) {
        return levelItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.layout_pop_window_list_stock_item, null);
        TextView tv = (TextView)view.findViewById(R.id.tv_content);
        View line = view.findViewById(R.id.line);
        tv.setText(levelItems[position]);
        // Without lines, no gravity is set. With lines, every row is centred, and the last row
        // hides its divider with INVISIBLE so the divider still takes up its space.
        if (!isShowLine) {
            line.setVisibility(View.GONE);
        } else if (position == levelItems.length - 1) {
            line.setVisibility(View.INVISIBLE);
        	tv.setGravity(Gravity.CENTER);
        } else {
            tv.setGravity(Gravity.CENTER);
        }
        if(levelItems[position].equals(indexname)){
            tv.setTextColor(wdcolor);
        }else{
            TypedValue typedValue=new TypedValue();
            context.getTheme().resolveAttribute(R.attr.main_textcolor,typedValue,true);
            tv.setTextColor(context.getResources().getColor(typedValue.resourceId));
        }
        return view;
    }

}
