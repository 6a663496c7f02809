/*
 * Contract a wheel uses to get item views, an optional empty view and the item count, and to
 * register observers for data changes.
 */
package com.norralix.app.widget.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 选择器适配器接口
 */
public interface WheelViewAdapter {

    public View getView(int index, View convertView, ViewGroup parent);

    public View getEmptyView(View convertView, ViewGroup parent);

    public void registerDataSetObserver(final DataSetObserver observer);

    public void unregisterDataSetObserver(final DataSetObserver observer);

    public int getItemsCount();

}
