package com.norralix.app.home.presenter.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.home.menu.PlateInfo;
import com.norralix.app.util.ViewHolder;

/**
 * The home function grid: one cell per PlateInfo, its icon (count holds the icon resource) over its
 * title. The order is the items' order, which the grid rearranges.
 */
public class HomeModuleAdapter extends BaseListAdapter<PlateInfo> {

    public HomeModuleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void addItem(PlateInfo item, int position) {
        insert(position, item);
    }

    @Override
    protected void convert(int position, ViewHolder viewHolder, PlateInfo item) {
        ((ImageView) viewHolder.getView(R.id.iv_module_icon)).setImageResource(item.getCount());
        ((TextView) viewHolder.getView(R.id.tv_module_title)).setText(item.getTitle());
    }
}
