// Stand-in for handmark PullToRefresh (com.handmark.pulltorefresh.library): wraps a scrolling view; pulled
// down at its top (or up at its end, as the mode allows) past a threshold it shows its refreshing text
// and calls the OnRefreshListener until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** Pull distance (px) that starts a refresh; half the finger's travel counts. */
    private final int threshold;
    private final int touchSlop;
    final LoadingLayout headerLayout;
    final LoadingLayout footerLayout;
    T mRefreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private LoadingLayout pulling;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A fixed 60 dp in this stub; the library takes the header's or footer's own content
        // height as the distance to release at.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        addRefreshableView(mRefreshableView);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Puts the header, the wrapped view and the footer in this layout, one under the other. */
    void addRefreshableView(T refreshableView) {
        addView(wrap(headerLayout), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(wrap(footerLayout), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    static FrameLayout wrap(LoadingLayout layout) {
        FrameLayout frame = new FrameLayout(layout.getContext());
        frame.addView(layout);
        return frame;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) headerLayout.setPullLabel(label);
                if (includeEnd) footerLayout.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) headerLayout.setRefreshingLabel(label);
                if (includeEnd) footerLayout.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) headerLayout.setReleaseLabel(label);
                if (includeEnd) footerLayout.setReleaseLabel(label);
            }
        };
    }

    /** The refresh is over: the header or footer closes and a new pull may start. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        headerLayout.reset();
        footerLayout.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                    pulling = headerLayout;
                } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                    pulling = footerLayout;
                }
                break;
            default:
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null || refreshing) {
            return false;
        }
        int distance = (int) Math.abs(event.getY() - initialY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pulling.pulled(distance, threshold);
                return true;
            case MotionEvent.ACTION_UP:
                // The library only starts refreshing on release when an OnRefreshListener is set;
                // this stub enters refreshing without one and then ignores touches until
                // onRefreshComplete.
                if (distance >= threshold) {
                    refreshing = true;
                    pulling.refreshing(threshold);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
