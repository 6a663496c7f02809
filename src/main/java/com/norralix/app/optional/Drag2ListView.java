/*
 * A ListView that lets the user drag a row to a new place, drawing a snapshot bitmap of the row
 * that follows the finger. onTouchEvent drives the gesture. On ACTION_DOWN it asks the
 * DragItemListener whether a drag may start and takes the snapshot. On ACTION_MOVE it clamps the
 * y, then moveDragTo reports swaps and scrolls near the edges. UP, CANCEL and OUTSIDE end the drag
 * through stopDrag. A non-null dragBitmap marks an armed drag and is shared by the touch handling,
 * dispatchDraw and stopDrag; SimpleDragListener supplies default hiding, showing and animation of
 * the rows involved.
 */
package com.norralix.app.optional;

import android.annotation.TargetApi;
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
    /**
     * Zone values for dragZone; only a touch that began in the left zone and barely moved is
     * turned into an item click on ACTION_UP.
     */
    private final int zoneLeft = 0;
    private final int zoneCenter = 1;
    private final int zoneRight = 2;
    private boolean dragStarted = false;
    private int downX;
    private int downY;
    private int lastX;
    private int lastY;

    private View dragView;
    private DragItemListener dragListener;
    private int targetPosition;
    /**
     * Distance from the pressed row's top to the touch point, so the drawn bitmap keeps the finger
     * at the same spot it grabbed.
     */
    private int touchOffsetY;
    /**
     * Adapter position the dragged row currently occupies; it advances after every accepted swap,
     * not only at ACTION_DOWN.
     */
    private int originPosition;
    /**
     * Pixel bands near the top and bottom that trigger auto-scroll; both are set in onSizeChanged,
     * so they are zero until the first layout.
     */
    private int topScrollZone;
    private int bottomScrollZone;
    boolean autoScrolling = false;
    private int dragZone = 0;
    private int touchSlop;
    private int firstDownX;
    private int firstDownY;
    Bitmap dragBitmap;

    public Drag2ListView(Context context) {
        this(context, null);
    }

    public Drag2ListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Drag2ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Used by scrollIfNearEdge so auto-scroll needs the finger to have travelled at least this
        // far from downY toward the edge.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        scrollRunnable = new DragScrollTask(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any drag left over from an earlier gesture before starting a new one.
                stopDrag();
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                firstDownX = downX;
                firstDownY = downY;
                int pos = pointToPosition(downX, downY);
                if (pos == AdapterView.INVALID_POSITION) {
                    // A touch outside every row uses the center zone, so the later ACTION_UP never
                    // performs a click.
                    dragZone = zoneCenter;
                    break;
                }
                targetPosition = pos;
                originPosition = pos;

                // For a 720 px wide list, touches with x below 330 are in the left zone.
                if (downX < getWidth() / 2 - 30) {
                    dragZone = zoneLeft;
                } else {
                    dragZone = zoneRight;
                }

                // Child indexes count from the first visible row, so the adapter position is
                // converted first.
                ViewGroup item = (ViewGroup) getChildAt(targetPosition
                        - getFirstVisiblePosition());
                if (item != null && dragListener != null && dragListener.canStartDrag(item, downX, downY)) {
                    touchOffsetY = downY - item.getTop();
                    dragListener.onItemPressed(item);
                    // The cached drawing is copied into a new bitmap, because the cache is dropped
                    // again right after.
                    item.setDrawingCacheEnabled(true);
                    dragBitmap = Bitmap.createBitmap(item.getDrawingCache());
                    item.setDrawingCacheEnabled(false);

                    Bitmap bitmap = dragListener.decorateDragBitmap(item, dragBitmap);
                    if (bitmap != null) {
                        dragBitmap = bitmap;
                    }
                    // Reset so onDragStart fires on the first ACTION_MOVE rather than on the
                    // press.
                    dragStarted = false;
                    lastY = downY;
                    lastX = downX;
                    dragView = item;
                    invalidate();
                    // Consuming the down event keeps the following move and up events coming here
                    // instead of to the list's own handling.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.e("TAG", "ACTION_UP" +
                        Math.sqrt(Math.pow(firstDownX - ev.getX(), 2) + Math.pow(firstDownY - ev.getY(), 2)) + "     firstDownX=" + firstDownX + "      mLastX=" + ev.getX());
                // A down at (100,200) and an up at (118,224) give sqrt(324+576) = 30, which is not
                // below 30, so no click fires.
                if (Math.sqrt(Math.pow(firstDownX - ev.getX(), 2) + Math.pow(firstDownY - ev.getY(), 2)) < 30 && dragZone == zoneLeft) {
                    performItemClick(null, targetPosition, 0);
                }
                // falls through to end the drag

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Only a gesture with an armed drag is consumed here; otherwise the list handles
                // the event normally.
                if (dragBitmap != null) {
                    this.lastX = (int)ev.getX(); this.lastY = (int)ev.getY();
                    stopDrag();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null) {

                    if (!dragStarted) {
                        this.dragListener.onDragStart(targetPosition, dragView);
                        dragStarted = true;
                    }
                    int curY = (int) ev.getY();

                    // The y is clamped to the view's height, so a finger dragged above or below
                    // the list still maps to its edge rows.
                    if (curY < 0) {
                        curY = 0;
                    } else if (curY > getHeight()) {
                        curY = getHeight();
                    }
                    lastMoveY = curY;
                    moveDragTo(curY);
                    this.lastY = curY;
                    this.lastX = (int)ev.getX();
                    invalidate();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        super.setOnItemClickListener(l);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (dragBitmap != null && !dragBitmap.isRecycled()) {
            // The snapshot is drawn at x 0 with its top at lastY minus touchOffsetY, on top of the
            // children drawn by super.
            canvas.drawBitmap(dragBitmap, 0, lastY - touchOffsetY, null);
        }
    }
    long lastScrollTime;
    float lastMoveY;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At density 2 the top band is 80 px, and the bottom band starts 80 px above the view's
        // bottom.
        topScrollZone = dpToPx(getContext(), 40);
        bottomScrollZone = h - topScrollZone;
    }

    public void moveDragTo(int iMovedY) {
        // Rows are found by probing the horizontal middle at the finger's y.
        int newPosition = pointToPosition(getWidth()/2, iMovedY);
        if (newPosition != INVALID_POSITION) {
            int start = originPosition;
            int end = newPosition;
            int step;
            if (start > end) {
                step =-1;
            } else {
                step =1;
            }

            // Walks every position from the origin toward the finger, one step at a time. From
            // origin 2 to position 5 it visits 2, 3, 4 and 5; only rows that are currently laid
            // out are used.
            int i = start;
            while (step > 0?i<=end:i>=end){
                int itemPos = i - getFirstVisiblePosition();
                if (itemPos < getChildCount() && itemPos >= 0) {
                    View child = getChildAt(itemPos);
                    int cy = child.getTop();
                    // The row under the child's own top edge becomes the new target.
                    int newTargetPos = pointToPosition(0, cy);
                    if (newTargetPos != INVALID_POSITION)
                        targetPosition = newTargetPos;
                    if (cy < getChildAt(0).getTop()) {
                        targetPosition = 0;
                    }else if (cy > getChildAt(getChildCount() - 1).getBottom()) {
                        targetPosition = getAdapter().getCount() - 1;
                    }

                    // Each visited row may cause one swap, so a fast drag across several rows
                    // produces a chain of single-step moves.
                    notifyPositionChanged(cy);
                }
                i = i + step;
            }

            // The edge check runs even when the finger is over no row, such as a gap or the area
            // past the last item.
            scrollIfNearEdge(iMovedY);
        } else {
            scrollIfNearEdge(iMovedY);
        }
    }

    private Runnable scrollRunnable;


    public void scrollIfNearEdge(int curY) {
        // scroll if near the top or bottom
        int yDiff = 0;
        if (curY < topScrollZone) {
            // Scrolling up requires the finger to be in the top band and at least touchSlop above
            // where it first went down.
            if (curY <= downY - touchSlop) {
                yDiff = dpToPx(getContext(), 6);
            }
        } else if (curY > bottomScrollZone) {
            if (curY >= downY + touchSlop)
                yDiff = -dpToPx(getContext(), 6);
        }

        if (yDiff != 0) {
            View child = getChildAt(targetPosition - getFirstVisiblePosition());
            if (child != null) {
                // Shifting the target row's top by 6 dp scrolls the list: a positive yDiff reveals
                // earlier rows, and a negative one reveals later rows.
                setSelectionFromTop(targetPosition, child.getTop() + yDiff);
                // The flag keeps more than one scroll task from being posted; stopDrag clears it
                // and removes the callback.
                if (!autoScrolling) {
                    autoScrolling = true;
                    long curTime = System.currentTimeMillis();
                    long dur = curTime - lastScrollTime;
                    // Waits 15 ms minus the time since lastScrollTime when that is at most 15,
                    // otherwise a full 15 ms: 10 ms elapsed gives 5 ms, 40 ms gives 15 ms.
                    postDelayed(scrollRunnable, dur <= 15 ? 15 - dur : 15);
                }
            }
        }
    }

    public void stopDrag() {
        if (dragBitmap != null) {
            // Recycled before being cleared; dispatchDraw also checks isRecycled before drawing.
            dragBitmap.recycle();
            dragBitmap = null;

            if (dragListener != null) {
                // The top argument is where the snapshot's top was last drawn, letting the
                // listener compare it with the row's real top.
                dragListener.onDragStop(targetPosition, dragView,
                        lastY - touchOffsetY, lastX, lastY);
            }
        }
        if (dragView != null) {
            dragView = null;
        }
        autoScrolling = false;
        removeCallbacks(scrollRunnable);
    }

    private void notifyPositionChanged(int cy) {
        // A swap is only reported when the target differs and the listener allows it. The dragged
        // view then becomes the child at the target, and the origin moves there, so the next swap
        // starts from the new place.
        if (targetPosition != originPosition) {
            if (dragListener != null
                    && dragListener.canSwapItems(originPosition, targetPosition)) {
                View from = dragView;
                dragView = getChildAt(targetPosition - getFirstVisiblePosition());
                dragListener.onItemMoved(originPosition, targetPosition, from,
                        dragView);
                originPosition = targetPosition;
            }
        }
    }

    /**
     * Callbacks through which the list asks permission and reports each stage of a drag;
     * onDragMoved is not called anywhere in this class.
     */
    public static interface DragItemListener {
        public boolean canSwapItems(int origin, int target);

        public Bitmap decorateDragBitmap(View dragView, Bitmap bitmap);

        public boolean canStartDrag(View item, int x, int y);

        public void onItemPressed(View pressedView);

        public void onItemMoved(int origin, int target, View from, View to);

        public void onDragStart(int position, View dragView);

        public void onDragStop(int position, View dragView, int top, int x, int y);

        public void onDragMoved(int distance);
    }

    /**
     * Leaves canSwapItems, decorateDragBitmap, canStartDrag, onItemPressed and onDragMoved for
     * subclasses to implement.
     */
    public abstract static class SimpleDragListener implements DragItemListener {

        @Override
        public void onDragStop(int position, View dragView, int top, int x, int y) {
            if (dragView != null)
                dragView.setVisibility(View.VISIBLE);
            // Fades the row in only when the drop lands more than a fifth of a row away from the
            // row's top; for a 100 px row that means more than 20 px.
            if (dragView != null && Math.abs(top - dragView.getTop()) > dragView.getHeight() / 5) {
                AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
                alpha.setDuration(150);
                dragView.clearAnimation();
                dragView.startAnimation(alpha);
            }
        }

        @Override
        public void onDragStart(int position, View dragView) {

            if (dragView != null) {
                // Hides the real row so only the floating snapshot is seen while dragging.
                dragView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onItemMoved(int origin, int target, View from, View to) {
            if (from != null) {
                // The vacated row starts one row height away and slides back to zero. It starts
                // above when moving toward lower positions and below when moving toward higher
                // ones.
                int animGoDistance = from.getHeight();
                if (origin > target) {
                    animGoDistance = -animGoDistance;
                }
                TranslateAnimation translate = new TranslateAnimation(0, 0,
                        animGoDistance, 0);
                translate.setDuration(200);
                from.clearAnimation();
                from.startAnimation(translate);

                from.setVisibility(View.VISIBLE);
            }
            if (to != null) {
                // The row now under the drag is hidden, since the snapshot stands in for it.
                to.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setDragItemListener(DragItemListener dragListener) {
        this.dragListener = dragListener;
    }

    public DragItemListener getDragListener() {
        return this.dragListener;
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 6 dp at density 2.75 is 16.5,
        // which becomes 17.
        return (int) (dp * density + 0.5f);
    }
}
