/*
 * A pull-to-refresh frame that installs its own header and decides, move by move, whether a
 * gesture goes to the pull handling or to the library's bypass path dispatchTouchEventSupper.
 * While nested is false, each move is measured from the last reference point: mostly horizontal
 * moves skip the pull handling, and mostly vertical ones go through it. Setting nested, directly
 * or through setRefreshEnabled(false), sends every event down the bypass path. The header is
 * created in every constructor, so the methods that reach it see a non-null header.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norralix.app.view.PtrClassicDefaultHeader_my;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPtrClassicFrameLayout extends PtrFrameLayout {

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    /**
     * When true, every touch event skips the direction check and goes to dispatchTouchEventSupper(event).
     */
    private boolean nested = false;
    private PtrClassicDefaultHeader_my header;

    public MyPtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    public boolean isNest() {
        return nested;
    }

    public void setNest(boolean nest) {
        this.nested = nest;
    }


    private void initHeader() {
        header = new PtrClassicDefaultHeader_my(getContext());
        this.setHeaderView(header);
        this.addPtrUIHandler(header);
    }


    public PtrClassicDefaultHeader_my getHeader() {
        return header;
    }


    public void setLastUpdateTimeKey(String key) {
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }

    @Override
    public boolean isRefreshing() {
        // Gives the header's own flag rather than the parent class's state.
        return header.isRefreshing;
    }

    /** false 时不能下拉刷新，触摸直接交给内容。 */
    public void setRefreshEnabled(boolean enabled) {
        this.nested = !enabled;
    }

    public void setLastUpdateTimeRelateObject(Object obj) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(obj);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = false;
        if (!nested) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downY = event.getY();
                    downX = event.getX();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    moveX = event.getX();
                    moveY = event.getY();
                    // Example: down at (100, 200), move to (130, 210) gives disX 30 and disY 10,
                    // so the move is treated as horizontal.
                    float disX = Math.abs(moveX - downX);
                    float disY = Math.abs(moveY - downY);
                    if (disX > disY) {
                        // The reference point is not moved here, so later horizontal moves are
                        // still measured from the last down or vertical move.
                        return dispatchTouchEventSupper(event);
                    } else {
                        result = super.dispatchTouchEvent(event);
                        // Moving the reference point means each vertical move is compared only
                        // with the one before it.
                        downX = moveX;
                        downY = moveY;
                        return result;
                    }
                }
                default:
                    break;
            }
            // DOWN, UP and other actions reach this call.
            result = super.dispatchTouchEvent(event);
        } else {
            result = dispatchTouchEventSupper(event);
        }

        return result;
    }


}
