/*
 * A FrameLayout wrapper around an inner scroll view that reports scroll state to a pull-to-refresh
 * container through Pullable. Setup, finding the top view and reacting to each scroll are all
 * posted to the view's message queue as runnables, so they run after the current pass rather than
 * inside the constructor or the scroll callback. The inner ObservableScrollView2 calls back into
 * this view on every scroll change, and then into the registered listener. topViewOffset builds up
 * through setmTopViewTop and is the target of scrollToTop.
 */
package com.norralix.app.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Hosts a scroll view whose scroll changes are forwarded to a
 * {@link MyHoveringScrollViewListener}.
 */
public class MyHoveringScrollView extends FrameLayout implements Pullable {
    /**
     * The ScrollView we use as our main (inner) scrolling container.
     */
    ObservableScrollView2 scrollView;
    View headerView;
    ViewGroup headerContainer, contentContainer;
    /**
     * The offset of the hovering view from the top of the scroll view
     */
    int topViewOffset;

    private MyHoveringScrollViewListener listener = null;

    public MyHoveringScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initScroll();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyHoveringScrollView(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initScroll();
    }

    public MyHoveringScrollView(final Context context) {
        this(context, null);
    }

    public MyHoveringScrollView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void initScroll() {
        post(new HoveringInitRunnable(this));
    }

    public void setmTopViewTop(int top) {
        // The offset accumulates instead of being replaced: calls with 40 and then 10 leave it at
        // 50, and scrollToTop then scrolls to y = 50.
        topViewOffset += top;
    }

    public void setTopView(int id) {
        post(new HoveringFindRunnable(this, id));
    }

    public void onVerticalScroll(final int oldScrt) {
        post(new HoveringReparentRunnable(this, oldScrt));
    }

    @Override
    public boolean isAtTop() {
        // Gives false while no scroll view is set, so pulling never starts before the inner view
        // exists.
        return (scrollView != null && scrollView.getScrollY() <= 0);
    }



    public void setScrollViewListener(MyHoveringScrollViewListener scrollViewListener) {
        this.listener = scrollViewListener;
    }


    public ObservableScrollView2 getScrollView() {
        return scrollView;
    }

    public void setScrollView(ObservableScrollView2 scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean isAtBottom() {
        // Always reports the bottom as reached.
        return true;
    }

    @SuppressLint("ViewConstructor")
    public static class ObservableScrollView2 extends ScrollView {

        private MyHoveringScrollView hoveringView;

        public ObservableScrollView2(Context context, MyHoveringScrollView iHoveringView) {
            super(context);
            hoveringView = iHoveringView;
        }

        @Override
        protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Receives the new vertical offset t, not the old one, and runs before the listener is
            // told.
            hoveringView.onVerticalScroll(t);
            if (hoveringView.listener != null) {
                hoveringView.listener.onScrollChanged(hoveringView, l, t, oldl, oldt);
            }
        }
    }


    /**
     * 平滑滚动到 topViewOffset 处
     */
    public void scrollToTop() {
        if (scrollView != null) {
            // A smooth, animated scroll to the accumulated top-view offset, with no horizontal
            // movement.
            scrollView.smoothScrollTo(0, topViewOffset);
        }
    }
}
