/*
 * Wheel adapter over a caller-supplied string list that inflates item_text for each row and writes
 * the text into its tv view.
 */
package com.norralix.app.widget.wheelview.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norralix.app.R;

import java.util.ArrayList;

/**
 * Text view adapter.
 */
public class ArrayWheelAdapter extends AbstractTextWheelAdapter {

    public ArrayWheelAdapter(Context context, ArrayList<String> items, int selectedIndex, int itemTextSize, int labelTextSize) {
        // The NO_VIEW_RESOURCE passed as the text view id is replaced right after by R.id.tv.
        super(context, R.layout.item_text, NO_VIEW_RESOURCE, selectedIndex, itemTextSize, labelTextSize,items);
        setTextViewId(R.id.tv);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getView(int index, View cachedView, ViewGroup parent) {
        return super.getView(index, cachedView, parent);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list, whereas getView returns
        // null.
        return items.get(index);
    }

    public String getItem(int index) {
        return items.get(index);
    }
}
