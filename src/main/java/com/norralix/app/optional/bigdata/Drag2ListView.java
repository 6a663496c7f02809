/*
 * ListView that lets a row be picked up and dragged. On touch-down it snapshots the row into a
 * bitmap and draws that bitmap over the list so it follows the finger. It then swaps the row one
 * step at a time with each row it passes, and scrolls the list when the finger nears the top or
 * bottom edge. A DragItemListener decides whether a row may be dragged or swapped, and does the
 * visible hiding, swapping and restoring. dragBitmap being non-null marks an armed drag:
 * touch-down sets it, stopDrag clears it, and the move and up branches act only while it is set.
 */
package com.norralix.app.optional.bigdata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norralix.app.util.Logger;

public class Drag2ListView extends ListView {
    // 触摸的状态分为左 中 右
    private final int ZONE_LEFT = 0;
    private final int ZONE_MIDDLE = 1;
    private final int ZONE_RIGHT = 2;

    private int dragPosition;
    private int downX;
    private int downY;

    /**
     * Auto-scroll starts when the finger is above topBound or below bottomBound; both are set in
     * onSizeChanged.
     */
    private int topBound;
    private int bottomBound;
    private View dragView;
    float dragY;
    private int lastY;
    private int lastX;

    /**
     * Distance from the grabbed row's top to the touch point, so the floating image keeps the same
     * spot under the finger.
     */
    private int grabOffset;
    long lastScrollTime;
    private int downPosition;

    // 是否开始了拖动操作
    private boolean dragStarted = false;
    private DragItemListener dragItemListener;
    Bitmap dragBitmap;

    // Listview是否正在滚动
    boolean scrolling = false;
    // 滚动操作被触摸到的位置
    private int touchZone = ZONE_LEFT;
    private int touchSlop;
    // 被触摸的item的第一个位置
    private int firstDownX;
    private int firstDownY;

    public Drag2ListView(Context context) {
        this(context, null);
    }

    public Drag2ListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Drag2ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scrollRunnable = new ScrollRunnable(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Clears any drag left over from an earlier gesture before recording the new
                // touch.
                stopDrag();
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                firstDownX = downX;
                firstDownY = downY;
                int downPosition = pointToPosition(downX, downY);

                // A touch on no row marks the middle zone, which later keeps ACTION_UP from firing
                // a click on a stale dragPosition.
                if (downPosition == AdapterView.INVALID_POSITION) {
                    touchZone = ZONE_MIDDLE;
                    return super.onTouchEvent(ev);
                }
                dragPosition = downPosition;
                this.downPosition = downPosition;

                // The left zone is anything more than 30 px left of centre. With width 1080 the
                // cut is at 510, so x = 400 is left and x = 600 is right. Only left-zone taps
                // become item clicks.
                if (downX < getWidth() / 2 - 30) {
                    touchZone = ZONE_LEFT;
                } else {
                    touchZone = ZONE_RIGHT;
                }
                ViewGroup item = (ViewGroup) getChildAt(dragPosition
                        - getFirstVisiblePosition());

                // Without a visible row, a listener, or the listener's consent, the event goes to
                // the normal ListView handling and no drag is armed.
                if (item == null
                        || dragItemListener == null
                        || !dragItemListener.canDrag(item, downX, downY)) {
                    break;
                }
                grabOffset = downY - (item.getTop());
                dragItemListener.onDragPrepare(item);

                item.setDrawingCacheEnabled(true);
                // Create a copy of the drawing cache so that it does not get
                // recycled
                // by the framework when the list tries to clean up memory
                dragBitmap = Bitmap.createBitmap(item.getDrawingCache());
                item.setDrawingCacheEnabled(false);

                Bitmap bgImage = dragItemListener.createDragImage(item, dragBitmap);
                if (bgImage != null) {
                    dragBitmap = bgImage;
                }

                dragStarted = false;

                lastY = downY;
                lastX = downX;
                dragView = item;
                invalidate();

                // Consuming the DOWN here, without calling super, keeps it from ListView's own
                // touch handling.
                return true;
            }
            case MotionEvent.ACTION_UP:
                Logger.e("TAG", "ACTION_UP" + Math.sqrt(Math.pow(firstDownX - ev.getX(), 2) + Math.pow(firstDownY - ev.getY(), 2)) + "     firstDownX=" + firstDownX + "      mLastX=" + ev.getX());
                // A tap is an UP within 30 px of the first touch, in the left zone. Down at (100,
                // 200) and up at (110, 215) are about 18 px apart, so the row at dragPosition is
                // clicked.
                if (Math.sqrt(Math.pow(firstDownX - ev.getX(), 2) + Math.pow(firstDownY - ev.getY(), 2)) < 30 && touchZone == ZONE_LEFT)
                    performItemClick(null, dragPosition, 0);
            // ACTION_UP has no break and falls into these cases, so an UP also ends any armed
            // drag.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (dragBitmap == null)
                    break;
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                stopDrag();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:

                Logger.e("TAG", "ACTION_MOVE");
                if (dragBitmap == null)
                    break;

                // The listener hides the real row only on the first move, not at touch-down, so a
                // plain tap leaves it visible.
                if (!dragStarted) {
                    dragItemListener.onItemHidden(dragPosition, dragView);
                    dragStarted = true;
                }
                int y = (int) ev.getY();
                if (y < 0) {
                    y = 0;
                } else if (y > getHeight()) {
                    y = getHeight();
                }
                dragY = y;
                handleDragMove(y);
                lastY = y;
                lastX = (int) ev.getX();
                invalidate();

                return true;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            if (!dragBitmap.isRecycled()) {
                // Drawn after the children so it sits on top, at the left edge, with its top at
                // lastY - grabOffset.
                canvas.drawBitmap(dragBitmap, 0, lastY - grabOffset, null);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 40 dp band at each edge; at density 3 that is 120 px, so with h = 1800 the lower band
        // starts at 1680.
        topBound = dpToPx(getContext(), 40);
        bottomBound = h - topBound;
    }

    public void handleDragMove(int y) {
        int position = pointToPosition(getWidth() / 2, y);
        if (position != AdapterView.INVALID_POSITION) {
            // Walks every row from the last swap position to the row under the finger, so a fast
            // move over several rows becomes a chain of adjacent swaps. From 2 to 5 it visits 2,
            // 3, 4 and 5, swapping 2 with 3, then 3 with 4, then 4 with 5.
            int step = downPosition > position ? -1 : 1;
            for (int i = downPosition; step > 0 ? i <= position : i >= position; i = i + step) {
                int bh = i - getFirstVisiblePosition();
                if (bh < getChildCount() && bh >= 0) {
                    int top = getChildAt(bh).getTop();
                    int positiontop = pointToPosition(0, top);
                    if (positiontop != AdapterView.INVALID_POSITION) {
                        dragPosition = positiontop;
                    }
                    if (top < (getChildAt(0)).getTop()) {
                        dragPosition = 0;
                    } else if (top > (getChildAt(getChildCount() - 1)).getBottom()) {
                        dragPosition = getAdapter().getCount() - 1;
                    }
                    onDragPositionChanged(top);
                }
            }
            autoScroll(y);
        } else
            autoScroll(y);
    }

    public void autoScroll(int y) {
        int scrollUp = 0;
        // Scrolling needs the finger inside an edge band and a move of at least touchSlop from the
        // touch-down in that direction, so grabbing a row already near an edge does not scroll at
        // once.
        if (y < topBound) {
            if (y <= downY - touchSlop)
                scrollUp = dpToPx(getContext(), 6);
        } else if (y > bottomBound) {
            if (y >= downY + touchSlop)
                scrollUp = -dpToPx(getContext(), 6);
        }

        if (scrollUp == 0)
            return;

        View v = getChildAt(dragPosition - getFirstVisiblePosition());
        if (v != null) {
            // Re-placing the dragged row 6 dp lower scrolls the list toward earlier rows, and a
            // negative shift scrolls toward later ones; at density 3 the step is 18 px. Nothing
            // scrolls when the dragged row is off screen.
            setSelectionFromTop(dragPosition, v.getTop() + scrollUp);
            if (!scrolling) {
                scrolling = true;

                // The first post waits 15 ms minus the time since lastScrollTime, capped at 15: 10
                // ms elapsed gives 5, and 40 ms gives 15.
                long delay = System.currentTimeMillis() - lastScrollTime;
                if (delay > 15) {
                    delay = 15;
                } else {
                    delay = 15 - delay;
                }

                postDelayed(scrollRunnable, delay);
            }
        }
    }

    private Runnable scrollRunnable;

    /**
     * Frees the floating bitmap and, only if one existed, reports the drop with the image top
     * lastY - grabOffset and the last finger point. dragView is cleared after the callback so the
     * listener still receives it, and any pending scroll post is removed.
     */
    public void stopDrag() {
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;

            if (dragItemListener != null)
                dragItemListener.onDragEnd(dragPosition, dragView, lastY - grabOffset, lastX, lastY);
        }
        if (dragView != null) {
            dragView = null;
        }

        scrolling = false;
        removeCallbacks(scrollRunnable);
    }

    private void onDragPositionChanged(int y) {
        // A swap needs a new position and the listener's consent. After it, the row view at
        // dragPosition becomes the dragged view and downPosition follows, so the next swap starts
        // from here.
        if (dragPosition != downPosition && dragItemListener != null
                && dragItemListener.canSwap(downPosition, dragPosition)) {
            View v = dragView;
            dragView = getChildAt(dragPosition - getFirstVisiblePosition());
            dragItemListener.onItemSwapped(downPosition, dragPosition, v, dragView);

            downPosition = dragPosition;
        }
    }

    public void setDragItemListener(DragItemListener dragItemListener) {
        this.dragItemListener = dragItemListener;
    }

    public DragItemListener getDragListener() {
        return dragItemListener;
    }

    /**
     * Callbacks arrive in this order: canDrag, onDragPrepare and createDragImage on touch-down;
     * onItemHidden on the first move; canSwap and onItemSwapped for each step across rows;
     * onDragEnd when the drag stops.
     */
    public interface DragItemListener {
        /**
         * 决定某个position上的item是否能够开启"Drag/Swap"操作
         *
         * @return true: 开启; false: 不开启
         */
        boolean canDrag(View itemView, int x, int y);

        /**
         * 在开始"Drag/Swap"前准备更多变量的回调
         */
        void onDragPrepare(View dragItemView);

        /**
         * 通过复制被drag的item的视图，并进行一定程度的装饰，得到一个bitmap
         *
         * @param dragItemView 被drag的item
         * @param bitmap       复制的视图
         * @return 返回装饰好的bitmap，若返回null，则代表不做任何装饰
         */
        Bitmap createDragImage(View dragItemView, Bitmap bitmap);

        /**
         * 根据fpos和tpos， 判断是否能够完成交换操作
         *
         * @param fPos Position where the item will be removed
         * @param tPos Position where the item will be added
         * @return <code>true</code> if the swap should be performed, <code>false</code> otherwise
         */
        boolean canSwap(int fPos, int tPos);

        /**
         * 隐藏被drag的item的视图
         */
        void onItemHidden(int position, View dragItemView);

        /**
         * 当确定了需要交换两个位置的item之后的回调
         *
         * @param fromPosition Original position of the dragged item
         * @param toPosition   Current (hovering) position of the dragged item
         * @param fromView     View corresponding to the static item to be moved
         * @param toView       View corresponding to the dragged item
         */
        void onItemSwapped(int fromPosition, int toPosition, View fromView, View toView);

        /**
         * Dragging ended, visibility of the dragged item is explicitly set to
         * View.VISIBLE to make the item reappear in listview.
         */
        void onDragEnd(int position, View dragItemView, int top, int x, int y);
    }


    /**
     * Supplies the visibility and animation side of dragging (ending, hiding, swapping) and leaves
     * canDrag, onDragPrepare, createDragImage and canSwap to subclasses.
     */
    public static abstract class DefaultDragItemListener implements DragItemListener {
        /**
         * Dragging ended, visibility of the dragged item is explicitly set to
         * View.VISIBLE to make the item reappear in listview.
         */
        @Override
        public void onDragEnd(int position, View dragItemView, int top, int x, int y) {
            if (dragItemView != null)
                dragItemView.setVisibility(View.VISIBLE);

            // 做一个inti的显示动画
            if (dragItemView != null && Math.abs(top - dragItemView.getTop()) > dragItemView.getHeight() / 5) {
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
                animation.setDuration(150);
                dragItemView.clearAnimation();
                dragItemView.startAnimation(animation);
            }
        }

        /**
         * 隐藏被drag的item的视图
         */
        @Override
        public void onItemHidden(int position, View dragItemView) {
            if (dragItemView != null)
                dragItemView.setVisibility(View.INVISIBLE);
        }

        /**
         * 当确定了需要交换两个位置的item之后的回调
         *
         * @param fromPosition Original position of the dragged item
         * @param toPosition   Current (hovering) position of the dragged item
         * @param fromView     View corresponding to the static item to be moved
         * @param toView       View corresponding to the dragged item
         */
        @Override
        public void onItemSwapped(int fromPosition, int toPosition, View fromView, View toView) {
            // do init effects
            if (fromView != null) {
                // A smaller toPosition means the drag went up, so fromView starts one row height
                // above and slides down into place over 200 ms; otherwise it starts one row below.
                int fromTranlaByY = fromPosition > toPosition ? -fromView.getHeight() : fromView.getHeight();
                TranslateAnimation tanim = new TranslateAnimation(0, 0, fromTranlaByY, 0);
                tanim.setDuration(200);
                fromView.clearAnimation();
                fromView.startAnimation(tanim);
                fromView.setVisibility(View.VISIBLE);
            }
            if (toView != null) {
                toView.setVisibility(View.INVISIBLE);// hide the drag item
            }
        }
    }

    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up: 6 dp at density 2.75 is 16.5 + 0.5, giving 17 px.
        return (int) (dp * scale + 0.5f);
    }
}
