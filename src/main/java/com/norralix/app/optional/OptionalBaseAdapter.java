/*
 * Base for list-view adapters over a plain List, where subclasses only build row views. Each
 * change through swapItems or removeItem edits the shared list in place and then asks the view to
 * redraw every row.
 */
package com.norralix.app.optional;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

public abstract class OptionalBaseAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> items;

    public OptionalBaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Receives the recycled convertView unchanged from getView, so an implementation may reuse it
     * or build a new view.
     */
    public abstract View createItemView(int position, View convertView, ViewGroup parent);

    public int getCount() {
        int count;
        // A null list is shown as zero rows instead of failing.
        if(this.items == null) {
            count = 0;
        }
        else {
            count = this.items.size();
        }

        return count;
    }

    public T getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Ids are the row positions, so after a swap or removal the same id can refer to a different
     * item.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return this.createItemView(position, convertView, parent);
    }

    public void swapItems(int from, int to) {
        // Collections.swap throws IndexOutOfBoundsException when either index is outside the list.
        Collections.swap(this.items, from, to);
        this.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        this.items.remove(position);
        this.notifyDataSetChanged();
    }
}
