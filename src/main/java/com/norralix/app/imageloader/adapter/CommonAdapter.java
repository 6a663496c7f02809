/*
 * Base ListView adapter over a caller-supplied list, with one layout for every row. Row views are
 * recycled through ViewHolder, and subclasses fill each row in convert.
 */
package com.norralix.app.imageloader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norralix.app.imageloader.base.ViewHolder;

import java.util.List;

/**
 * ListView 的通用适配器：每行一个布局，子类在 convert 里填数据。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * The adapter keeps the list reference it was given, so the caller's later changes show up
     * after notifyDataSetChanged.
     */
    protected List<T> datas;
    protected final int itemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.context = context;
        this.datas = datas;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem still assumes a non-null list with the position
        // in range.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView's holder when there is one and inflates itemLayoutId otherwise; the
        // holder's position is updated either way.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, itemLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item);
}
