/*
 * Generic ListView adapter that keeps its own ArrayList of items and builds each row from one
 * layout through ViewHolder. The subclass fills each row in convert. Each mutating method checks
 * its arguments, changes the list and calls notifyDataSetChanged. addItem, insert, removeItem and
 * removeAt do nothing until addAll or setItems has created the list. Once refresh has run, getView
 * passes a null convert view to ViewHolder.get on every later call.
 */
package com.norralix.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norralix.app.util.Logger;
import com.norralix.app.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Sentinel for positions and layout ids; getView returns null when layoutId equals it.
     */
    public static final int INVALID_POSITION = -1;
    private List<T> items;
    private final int selectedPosition = INVALID_POSITION;
    public Context context;
    private int layoutId;
    private boolean refreshing = false;

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items != null ? items : null;
    }


    public void addAll(List<T> objects) {
        if (objects != null) {
            if (items != null) {
                items.addAll(objects);
            } else {
                // The caller's list is copied, so later adds never write into it.
                items = new ArrayList<T>(objects);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents with a copy of objects. null leaves the current list as it is, while
     * an empty list clears it.
     */
    public void setItems(final List<T> objects) {
        if (null != objects) {
            items = new ArrayList<T>();
            items.addAll(objects);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the items out and back in, leaving contents and order unchanged. It then sets
     * refreshing, so getView builds later rows without recycled views. An empty or absent list
     * skips all of this.
     */
    public void refresh() {
        if (null != items && items.size() > 0) {
            refreshing = true;
            Logger.i("adpter", "刷新");
            List<T> allPersonList = new ArrayList<T>();
            allPersonList.addAll(items);
            items.clear();
            items.addAll(allPersonList);
            notifyDataSetChanged();
        }
    }


    protected abstract void convert(int position, ViewHolder viewHolder, T item);

    public void addItem(T e) {
        if (null != e && null != items) {
            items.add(e);
            notifyDataSetChanged();
        }
    }

    /**
     * pos must lie in 0..size, as List.add(int, E) requires. INVALID_POSITION is ignored, and any
     * other out-of-range value throws IndexOutOfBoundsException.
     */
    public void insert(int pos, T e) {
        if (null != e && INVALID_POSITION != pos && null != items) {
            items.add(pos, e);
            notifyDataSetChanged();
        }
    }


    /**
     * Removes only the first element equal to e by equals; nothing changes if none matches.
     */
    public void removeItem(T e) {
        if (null != e && null != items && !items.isEmpty()) {
            items.remove(e);
            notifyDataSetChanged();
        }
    }

    /**
     * Calls remove(int), so pos is an index, and an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public void removeAt(int pos) {
        if (INVALID_POSITION != pos && null != items && !items.isEmpty()) {
            items.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (null != items) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // position is not range-checked; an index past the end throws from List.get.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View targetView = null;
        if (INVALID_POSITION != layoutId) {
            // Once refreshing is set, this row gets no recycled view.
            if (refreshing) {
                convertView = null;
            }
            ViewHolder viewHolder = ViewHolder.get(context, convertView, layoutId);
            this.convert(position, viewHolder, this.getItem(position));
            targetView = viewHolder.getConvertView();
        }
        return targetView;
    }
}
