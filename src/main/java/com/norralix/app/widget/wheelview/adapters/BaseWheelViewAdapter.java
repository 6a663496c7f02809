/*
 * Holds the DataSetObserver list for wheel adapters and broadcasts change and invalidation events
 * to it; subclasses supply the views and the item count.
 */
package com.norralix.app.widget.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 选择器适配器基类
 */
public abstract class BaseWheelViewAdapter implements WheelViewAdapter {

    /**
     * Created lazily on the first registration, so it is null until then and the notify methods do
     * nothing.
     */
    private List<DataSetObserver> observers;

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if(observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        // Duplicates are allowed: an observer registered twice is notified twice, and each
        // unregister removes one entry.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if(observers != null) {
            observers.remove(observer);
        }
    }

    protected void notifyChanged() {
        if(observers != null){
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

    protected void notifyInvalidated() {
        if(observers != null){
            for (DataSetObserver observer : observers) {
                observer.onInvalidated();
            }
        }
    }
}
