/*
 * A custom View that draws a vertical list of adapter item views inside a fixed window and keeps
 * one item, currentItem, in the center band between two lines. Touches go to WheelScroller, whose
 * listener feeds pixel deltas back through doScroll. doScroll turns whole rows into setCurrentItem
 * calls and keeps the remainder in scrollingOffset. Each onDraw rebuilds an off-screen
 * LinearLayout of items around currentItem, reusing views through WheelRecycler, then draws it
 * shifted so that currentItem sits in the band.
 */
package com.norralix.app.widget.wheelview.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norralix.app.widget.wheelview.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择器：中间一行为选中项，上下各显示 visibleItems / 2 行。
 * 拖动与惯性由 WheelScroller 处理，滚动回调见 WheelScrollingListener，项目视图经 WheelRecycler 复用。
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private int theme;
    private WheelViewAdapter viewAdapter;
    private LinearLayout itemsLayout;
    /**
     * Adapter index of itemsLayout's first child; it may be negative or past the end of the list.
     */
    private int firstItem;

    final WheelScroller scroller;
    boolean isScrollingPerformed;
    /**
     * Drag pixels not yet turned into an item change; onDraw shifts the items by this amount.
     */
    int scrollingOffset;

    private final WheelRecycler recycle = new WheelRecycler(this);
    private final DataSetObserver dataObserver = new AdapterDataObserver(this);
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new WheelScrollingListener(this));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    /** 主题：0 为浅色，其他为深色分割线。 */
    public void setTheme(int theme) {
        this.theme = theme;
        linePaint.setColor(theme == 0 ? Color.LTGRAY : Color.DKGRAY);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The cached views belong to the old adapter, so they are dropped.
        invalidateWheel(true);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Negatives wrap too: index -1 with 5 items becomes ((-1 % 5) + 5) % 5 = 4.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        if (index != currentItem) {
            // A new item starts with no leftover offset, so doScroll saves and restores its own.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    /** 停止滚动时为 true，可以读取选中项。 */
    public boolean getState() {
        return !isScrollingPerformed;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * @param clearCaches true 时丢弃缓存的项目视图（适配器换了数据）
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearCache();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            // The checker accepts no index, so no shown position counts as in range and the views
            // are rebuilt at the next draw.
            recycle.recycleViews(itemsLayout, firstItem, index -> false);
        }
        invalidate();
    }

    private int itemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        // The window height is split evenly, so 200 pixels with 5 visible items gives 40; the
        // result is at least 1, so doScroll never divides by zero.
        int height = getHeight() / Math.max(1, visibleItems);
        return height > 0 ? height : 1;
    }

    /** 拖动 delta 像素：越过半行就换选中项，余下的留在 scrollingOffset。 */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        int count = itemCount();
        // Rounds to whole rows: itemHeight 40 and an offset of 50 give 1 step toward the smaller
        // index, leaving 10.
        int steps = Math.round((float) scrollingOffset / itemHeight);
        int pos = currentItem - steps;
        if (cyclic && count > 0) {
            pos = ((pos % count) + count) % count;
        } else {
            // Without cycling the index is clamped and steps is recomputed, so at item 0 a
            // downward drag of 50 keeps all 50 as offset.
            pos = Math.max(0, Math.min(count - 1, pos));
            steps = currentItem - pos;
        }
        // Saved because setCurrentItem resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (count > 0 && pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - steps * itemHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return true;
        }
        if (getParent() != null && event.getAction() == MotionEvent.ACTION_MOVE) {
            // Stops a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    /** 按当前选中项重建可见的项目视图，超出范围的交给回收器。 */
    private void buildItems(int itemHeight) {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // For 5 visible items half is 3, so indices current-3 to current+3 are built, giving one
        // spare row beyond each edge for rows partly shown during a drag.
        int half = visibleItems / 2 + 1;
        final int from = currentItem - half;
        final int to = currentItem + half;
        firstItem = recycle.recycleViews(itemsLayout, firstItem, index -> index >= from && index <= to);
        // Nothing was kept, so the run restarts at from.
        if (itemsLayout.getChildCount() == 0) {
            firstItem = from;
        }
        // Rows missing above the kept run are prepended and then rows below it are appended, which
        // keeps the children contiguous from firstItem.
        for (int i = firstItem - 1; i >= from; i--) {
            itemsLayout.addView(itemView(i, itemHeight), 0);
            firstItem = i;
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i <= to; i++) {
            itemsLayout.addView(itemView(i, itemHeight));
        }
    }

    private View itemView(int index, int itemHeight) {
        int count = itemCount();
        View view;
        // Out-of-range indices wrap when the wheel is cyclic; otherwise positions outside the list
        // get the adapter's empty view.
        if (count > 0 && (cyclic || (index >= 0 && index < count))) {
            view = viewAdapter.getView(((index % count) + count) % count, recycle.getItemView(), itemsLayout);
        } else {
            view = viewAdapter == null ? null : viewAdapter.getEmptyView(recycle.getEmptyView(), itemsLayout);
        }
        if (view == null) {
            view = new View(getContext());
        }
        // addView throws for a view that already has a parent, so a reused view is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (itemCount() > 0) {
            buildItems(itemHeight);
            // An unspecified height lets the layout take the full height of its child stack, which
            // is taller than the view.
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
            // With current 10, firstItem 7, itemHeight 40 and height 200, top is 120 - 80 = 40, so
            // row 10, at 120 in the layout, is drawn at 80, the top of the center band.
            int top = (currentItem - firstItem) * itemHeight - (getHeight() - itemHeight) / 2;
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
            canvas.translate(0, -top + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        // The band lines are drawn even when there are no items.
        float centerTop = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }
}
