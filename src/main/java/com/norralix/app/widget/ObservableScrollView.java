/*
 * Extends ScrollView so that scroll changes reach a listener and the single child can be dragged
 * past the top or bottom edge, then slides back on release. onFinishInflate takes the first child,
 * and onLayout records its laid-out bounds in originalRect, which both the drag and the reset
 * treat as the rest position. dispatchTouchEvent tracks at which edge the gesture sits, shifts the
 * child while dragging outward, and still passes every in-bounds event to ScrollView so normal
 * scrolling goes on.
 */
package com.norralix.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    /**
     * The child moves half the finger distance, e.g. an 80 px pull shifts it 40 px.
     */
    private static final float dampingFactor = 0.5f;
    private static final int animationDuration = 300;
    private Rect originalRect = new Rect();
    private View contentView;
    private float touchStartY;
    /**
     * Edge flags read at touch down or while moving away from an edge; offsetApplied is set once
     * the child has been shifted, so resetPosition only acts after a real shift.
     */
    private boolean wasAtTop = false;
    private boolean wasAtBottom = false;
    private boolean offsetApplied = false;
    private OnScrollListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }
    /**
     * Only the first child is captured; with no child contentView stays null and
     * dispatchTouchEvent hands everything straight to ScrollView.
     */
    @SuppressLint("MissingSuperCall")
	@Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll position change is forwarded, if a listener is set.
        if(listener != null){
            listener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView != null) {
            originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // A y of 0 or less, or of the view height or more, counts as outside; a shifted child is
        // put back first.
        boolean isTouchOutOfScrollView = ev.getY() >= this.getHeight() || ev.getY() <= 0f;
        if (isTouchOutOfScrollView) {
            if (offsetApplied) {
                resetPosition();
            }
            // touches outside the view are consumed without being dispatched
            return true;
        } else {

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    wasAtTop = isAtTop();
                    wasAtBottom = isAtBottom();
                    touchStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    resetPosition();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While the gesture is not at an edge, the start point follows the finger, so
                    // the pull offset is measured from where an edge was reached, not from the
                    // down point.
                    if (wasAtTop || wasAtBottom) {
                        int offset = (int) (ev.getY() - touchStartY);
                        // Pulling down only counts at the top and pulling up only at the bottom;
                        // content shorter than the view is at both, so either direction moves it.
                        boolean shouldMoveView = (wasAtTop && offset > 0)
                                || (wasAtBottom && offset < 0)
                                || (wasAtBottom && wasAtTop);
                        if (shouldMoveView) {
                            // The cast truncates toward zero: a -31 px drag gives -15.5, laid out
                            // as -15.
                            offset = (int) (offset * dampingFactor);
                            contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right, originalRect.bottom + offset);
                            offsetApplied = true;
                        }
                    } else {
                        touchStartY = ev.getY();
                        wasAtTop = isAtTop();
                        wasAtBottom = isAtBottom();
                    }
                    break;
                default:
                    // nothing to do
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Lays the child back at originalRect at once and animates from the shifted top to the rest
     * top; with a rest top of 0, a child at top 40 slides back from 40 px down. The cleared flags
     * make the next gesture read its edges afresh.
     */
    private void resetPosition() {
        if (offsetApplied) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
            anim.setDuration(animationDuration);
            contentView.startAnimation(anim);

            contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
            wasAtTop = wasAtBottom = false;
            offsetApplied = false;
        }
    }

    private boolean isAtTop() {
        // Content 500 px tall in a 600 px view gives true at any scroll, and isAtBottom is then
        // true as well.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        // With content 1000 px and view 600 px this is true once scrollY reaches 400.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    public interface OnScrollListener {
        public void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
