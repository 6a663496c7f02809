/*
 * Lays out an adapter's views as a horizontally paged grid and lets the user swipe between pages
 * or drag one cell onto another. Every adapter item becomes a child in adapter order, so a child's
 * index equals its adapter position. Pages sit side by side, each one view wide, and paging works
 * by scrolling this view's content. Touch goes from onInterceptTouchEvent to onTouchEvent, which
 * either moves a dragged cell or scrolls. On release, drop reports a move to OnRearrangeListener
 * without reordering children, while settle animates to the nearest page through the Scroller and
 * computeScroll.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 可分页、可拖动排序的宫格：每页 colCount × rowCount 格，左右滑动翻页；
 * 长按一格后拖到另一格松手，由 OnRearrangeListener 调整顺序。
 */
public class DraggableGridViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface OnRearrangeListener {
        void onRearrange(int fromPosition, int toPosition);
    }

    /**
     * Values reported through onPageScrollStateChanged; SCROLL_DURATION is in milliseconds and is
     * both the settle animation length and the delay before the runnable posted by settle.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    private static final int SCROLL_DURATION = 300;

    private int colCount = 4;
    private int rowCount = 2;
    private int currentPage;
    private int scrollState = SCROLL_STATE_IDLE;
    private ListAdapter adapter;
    private final DataSetObserver dataSetObserver = new PagerDataObserver(this);
    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private float lastY;
    /**
     * -1 means no cell is being dragged; otherwise it is both the adapter position and the child
     * index of the lifted cell, which is also the child drawn last.
     */
    private int dragIndex = -1;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private OnPageChangeListener onPageChangeListener;
    private OnRearrangeListener onRearrangeListener;

    public DraggableGridViewPager(Context context) {
        this(context, null);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Makes the framework ask getChildDrawingOrder, so the dragged cell can be drawn over its
        // neighbours.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setColCount(int colCount) {
        // At least 1, because the count divides widths and positions in onMeasure, onLayout and
        // drop, and feeds getPageSize.
        this.colCount = Math.max(1, colCount);
        requestLayout();
    }

    public void setRowCount(int rowCount) {
        this.rowCount = Math.max(1, rowCount);
        requestLayout();
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer reach this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        dataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        onRearrangeListener = listener;
    }

    /** 正在拖动格子或左右翻页。 */
    public boolean isDragging() {
        return dragIndex >= 0 || scrollState == SCROLL_STATE_DRAGGING;
    }

    public void setCurrentItem(int page) {
        // Clamped to existing pages: with 10 children and a 4×2 page there are 2 pages, so page 5
        // becomes 1 and -3 becomes 0.
        int target = Math.max(0, Math.min(getPageCount() - 1, page));
        // Stops any settle animation so it can't pull the scroll back afterwards.
        scroller.forceFinished(true);
        // Before layout the width is 0 and this scrolls to 0, but onLayout scrolls again to
        // currentPage times the real width.
        scrollTo(target * getWidth(), 0);
        selectPage(target);
    }

    /** 适配器数据变了：按新数据重建各格。 */
    void dataSetChanged() {
        // Children are rebuilt from scratch each time, with a null convertView, so no old view is
        // reused.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The parent argument is null because this class is not an AdapterView.
                    onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            child.setOnLongClickListener(v -> {
                // A cell drag starts only when the long-click listener returns true; the touch
                // handlers then move the cell while dragIndex is set.
                boolean handled = onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(null, v, position, adapter.getItemId(position));
                if (handled) {
                    dragIndex = position;
                    v.setAlpha(0.7f);
                }
                return handled;
            });
            addView(child);
        }
        // If items were removed and the current page no longer exists, jump to the last remaining
        // one.
        if (currentPage >= getPageCount()) {
            setCurrentItem(getPageCount() - 1);
        }
        requestLayout();
    }

    void setScrollState(int state) {
        // The listener hears only real transitions, not the same state repeated on every move
        // event.
        if (scrollState != state) {
            scrollState = state;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private int getPageSize() {
        return colCount * rowCount;
    }

    private int getPageCount() {
        // Ceiling division with at least one page: 9 children on 8-cell pages give (9 + 7) / 8 =
        // 2, and no children still give 1.
        return Math.max(1, (getChildCount() + getPageSize() - 1) / getPageSize());
    }

    private void selectPage(int page) {
        // currentPage starts at 0, so selecting page 0 before any other page never calls
        // onPageSelected.
        if (page != currentPage) {
            currentPage = page;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(page);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken from the spec whatever its mode, and one page is exactly that wide:
        // 400 px over 4 columns gives 100 px cells.
        int cellWidth = width / colCount;
        int cellHeight = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first pass, with unbounded height, only finds the tallest cell.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        // With no exact height the view is rowCount tallest cells high.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : cellHeight * rowCount;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height / rowCount, MeasureSpec.EXACTLY);
        // The second pass forces every cell to the same exact size, with the height split evenly
        // between rows.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int cellWidth = width / colCount;
        int cellHeight = (b - t) / rowCount;
        for (int i = 0; i < getChildCount(); i++) {
            // Example with 4×2 pages: child 13 is on page 1 at index 5, i.e. column 1, row 1, so
            // its left is one view width plus one cell width and its top is one cell height.
            int page = i / getPageSize();
            int index = i % getPageSize();
            int left = page * width + (index % colCount) * cellWidth;
            int top = (index / colCount) * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
        // Keeps the current page in view after a size change, since page offsets depend on the
        // width.
        scrollTo(currentPage * width, 0);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // 拖动中的格子最后画，浮在其他格子上面
        if (dragIndex < 0 || dragIndex >= childCount) {
            return i;
        }
        // Example with 5 children and dragIndex 1: slots 0 to 4 draw children 0, 2, 3, 4 and then
        // 1.
        if (i == childCount - 1) {
            return dragIndex;
        }
        return i >= dragIndex ? i + 1 : i;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN is not intercepted, so children still get their clicks and long
                // clicks.
                downX = lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement past the touch slop counts as a swipe, and vertical
                // movement never intercepts; an active cell drag intercepts at once.
                if (dragIndex >= 0 || Math.abs(ev.getX() - downX) > touchSlop) {
                    lastX = ev.getX();
                    lastY = ev.getY();
                    if (dragIndex < 0) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                    // Returning true sends the rest of the gesture to onTouchEvent and cancels it
                    // for the child.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                lastY = ev.getY();
                // Claims the gesture when no child consumed the down event, so later moves arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    View dragged = getChildAt(dragIndex);
                    // The cell follows the finger by the movement since the previous event.
                    dragged.setTranslationX(dragged.getTranslationX() + ev.getX() - lastX);
                    dragged.setTranslationY(dragged.getTranslationY() + ev.getY() - lastY);
                    invalidate();
                } else {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    int maxScroll = (getPageCount() - 1) * getWidth();
                    // Content scrolls opposite to the finger, clamped between the first and the
                    // last page.
                    scrollTo((int) Math.max(0, Math.min(maxScroll, getScrollX() - (ev.getX() - lastX))), 0);
                    if (onPageChangeListener != null && getWidth() > 0) {
                        // Example: width 400 and scrollX 520 give page 1, offset 0.3 and 120
                        // pixels.
                        onPageChangeListener.onPageScrolled(getScrollX() / getWidth(),
                                (getScrollX() % getWidth()) / (float) getWidth(), getScrollX() % getWidth());
                    }
                }
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragIndex >= 0) {
                    drop(ev);
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private void drop(MotionEvent ev) {
        int from = dragIndex;
        dragIndex = -1;
        View dragged = getChildAt(from);
        // The cell returns to its slot before the target is worked out, so it is reset even when
        // no move is reported.
        dragged.setTranslationX(0);
        dragged.setTranslationY(0);
        dragged.setAlpha(1f);
        int cellWidth = getWidth() / colCount;
        int cellHeight = getHeight() / rowCount;
        // Before layout there are no cells to map the finger onto.
        if (cellWidth == 0 || cellHeight == 0) {
            return;
        }
        // The finger position is in view coordinates, so it maps onto a cell of the current page;
        // points outside are clamped to the edge cells.
        int col = Math.max(0, Math.min(colCount - 1, (int) ev.getX() / cellWidth));
        int row = Math.max(0, Math.min(rowCount - 1, (int) ev.getY() / cellHeight));
        // Example: a 400×200 view with 4×2 cells of 100 px and the finger at (250, 150) on page 1
        // gives column 2, row 1 and 8 + 4 + 2 = 14; a target past the last child is clamped to the
        // last one.
        int to = Math.min(getChildCount() - 1, currentPage * getPageSize() + row * colCount + col);
        if (to != from && onRearrangeListener != null) {
            // Only the positions are reported; the children stay where they are.
            onRearrangeListener.onRearrange(from, to);
        }
        invalidate();
    }

    private void settle() {
        if (getWidth() == 0) {
            return;
        }
        // Rounds to the nearest page: with width 400, scrollX 520 settles on page 1 and 620 on
        // page 2, unless that is past the last page.
        int page = Math.round(getScrollX() / (float) getWidth());
        page = Math.max(0, Math.min(getPageCount() - 1, page));
        setScrollState(SCROLL_STATE_SETTLING);
        // Animates from the current offset to the page start; computeScroll applies each step.
        scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, SCROLL_DURATION);
        // The page is reported as selected when the animation begins, not when it ends.
        selectPage(page);
        // A PagerScrollResetRunnable for this view runs once the animation time has passed.
        postDelayed(new PagerScrollResetRunnable(this), SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each step scrolls and asks for another frame until the Scroller is
        // done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
