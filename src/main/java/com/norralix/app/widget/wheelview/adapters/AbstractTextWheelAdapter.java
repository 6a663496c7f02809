/*
 * Base adapter that turns a list of strings into text item views for a wheel. getView creates or
 * reuses a view from textResource, finds its TextView through textViewId, fills it with
 * getItemText and sizes the selected row differently from the others. Items change through
 * addItem, addItems and clear, and only the last two notify the observers held by the base class.
 * Filled text views are collected in itemViews.
 */
package com.norralix.app.widget.wheelview.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;

/**
 * 文本选择器适配器基类
 */
public abstract class AbstractTextWheelAdapter extends BaseWheelViewAdapter {

    /**
     * Resource codes: TEXT_VIEW_RESOURCE builds a plain TextView in code, NO_VIEW_RESOURCE builds
     * no view, and any other value is a layout to inflate.
     */
    public static final int TEXT_VIEW_RESOURCE = -1;
    protected static final int NO_VIEW_RESOURCE = 0;
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int LABEL_TEXT_COLOR = 0xFF700070;
    public static final int DEFAULT_TEXT_SIZE = 24;
    /**
     * These are static, so the sizes assigned by any adapter's constructor apply to every adapter;
     * the two-argument constructor passes on the current shared values, 24 and 14 until changed.
     */
    private static int itemTextSize = DEFAULT_TEXT_SIZE;

    private static int labelTextSize = 14;
    protected Context context;
    protected LayoutInflater inflater;
    protected int textResource;
    /**
     * textColor and textSize take effect only through configureTextView.
     */
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    protected int itemResource;
    protected final ArrayList<String> items;
    private int selectedIndex = 0;
    /**
     * Each TextView that getView has filled, kept once each until clear().
     */
    private ArrayList<View> itemViews = new ArrayList<>();

    protected int textViewId;

    protected AbstractTextWheelAdapter(Context context) {
        // Defaults to building each item as a TextView in code.
        this(context, TEXT_VIEW_RESOURCE);
    }

    protected AbstractTextWheelAdapter(Context context, int textResource) {
        this(context, textResource, NO_VIEW_RESOURCE, 0, itemTextSize, labelTextSize, new ArrayList<String>());
    }

    protected AbstractTextWheelAdapter(Context context, int textResource, int textViewResId, int selectedIndex, int itemTextSize, int labelTextSize, ArrayList<String> items) {
        this.context = context;
        this.textResource = textResource;
        this.textViewId = textViewResId;
        this.selectedIndex = selectedIndex;
        this.itemTextSize = itemTextSize;
        this.labelTextSize = labelTextSize;
        this.items = items;
        // items is stored as passed, so the caller's list and this adapter share every change.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    /**
     * 获取文本颜色
     * @return
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置文本颜色
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 获取字号
     * @return
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * 设置字号
     * @param textSize
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 获取文本资源
     * @return
     */
    public int getTextResource() {
        return textResource;
    }

    /**
     * 设置文本资源
     * @param textResource
     */
    public void setTextResource(int textResource) {
        this.textResource = textResource;
    }

    /**
     * 获取文本ID
     * @return
     */
    public int getTextViewId() {
        return textViewId;
    }

    /**
     * 设置文本ID
     * @param textViewId
     */
    public void setTextViewId(int textViewId) {
        this.textViewId = textViewId;
    }

    /**
     * 获取选项资源
     * @return
     */
    public int getItemResource() {
        return itemResource;
    }

    /**
     * 设置选项资源
     * @param itemResource
     */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // An index outside 0..getItemsCount()-1 yields null.
        if (index >= 0 && index < getItemsCount()) {
            // A recycled view is reused as is; a new one comes from textResource and is null for
            // NO_VIEW_RESOURCE.
            if (convertView == null) {
                convertView = createItemView(textResource, parent);
            }
            TextView textView = findTextView(convertView, textViewId);
            if (!itemViews.contains(textView)) {
                itemViews.add(textView);
            }
            if (textView != null) {
                CharSequence text = getItemText(index);
                textView.setText(text == null ? "" : text);

                // The selected row uses itemTextSize unless its text is over four characters, in
                // which case it uses 15sp; other rows use labelTextSize. For example, a
                // five-character selected label gets 15, while a four-character one gets
                // itemTextSize, 24 by default.
                int length = textView.getText().toString().length();
                if (index == selectedIndex) {
                    if (length > 4) {
                        textView.setTextSize(15);
                    } else {
                        textView.setTextSize(itemTextSize);
                    }
                } else {
                    textView.setTextSize(labelTextSize);
                }
                // For code-built TextViews this runs after the sizing above and replaces that size
                // with textSize.
                if (textResource == TEXT_VIEW_RESOURCE) {
                    configureTextView(textView);
                }
            }
        } else {
            convertView = null;
        }
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // Empty views come from itemResource, which starts at 0, so they are null unless
        // setItemResource was called.
        if (convertView == null) {
            convertView = createItemView(itemResource, parent);
        }
        if (itemResource == TEXT_VIEW_RESOURCE && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * A textViewId of 0 means the item view itself must be the TextView, otherwise null is
     * returned. A nonzero id is looked up inside the view, and a match that is not a TextView
     * becomes an IllegalStateException.
     */
    private TextView findTextView(View view, int textViewId) {
        try {
            if (textViewId == 0 && view instanceof TextView) {
                return (TextView) view;
            } else if (textViewId != 0) {
                return (TextView) view.findViewById(textViewId);
            } else {
                return null;
            }
        } catch (ClassCastException e) {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }

    private View createItemView(int itemResource, ViewGroup parent) {
        View view;
        switch (itemResource) {
            case NO_VIEW_RESOURCE:
                view = null;
                break;
            case TEXT_VIEW_RESOURCE:
                view = new TextView(context);
                break;
            default:
                // An inflated layout must contain a LinearLayout with id li, which is set to full
                // width and a 35dp height.
                view = inflater.inflate(itemResource, parent, false);
                LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.li);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TextUtil.dpToPx(context, 35));
                itemLayout.setLayoutParams(layoutParams);
                break;
        }
        return view;
    }

    protected abstract CharSequence getItemText(int index);

    /**
     * Adds without notifying observers; call notifyChanged afterwards to refresh.
     */
    public void addItem(String item) {
        items.add(item);
    }

    /**
     * Widened to public so callers can refresh after addItem or setSelectedIndex.
     */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    /**
     * Also forgets the collected item views, then notifies observers.
     */
    public void clear() {
        itemViews.clear();
        items.clear();
        notifyChanged();
    }

    public void addItems(ArrayList<String> list) {
        items.addAll(list);
        notifyChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Takes effect on the next getView call; observers are not notified.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
