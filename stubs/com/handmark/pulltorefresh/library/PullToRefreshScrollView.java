// Stand-in for handmark PullToRefresh (com.handmark.pulltorefresh.library): pull to refresh around a
// ScrollView; the children given in the layout go into the ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    /** Children inflated from the layout (after the header, the ScrollView and the footer) go into the ScrollView. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 3) {
            View child = getChildAt(3);
            removeViewAt(3);
            mRefreshableView.addView(child);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        return child == null || mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
    }
}
