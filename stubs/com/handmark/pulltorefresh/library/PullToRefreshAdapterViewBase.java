// Stand-in for handmark PullToRefresh (com.handmark.pulltorefresh.library): pull to refresh around a list
// or grid, with its adapter, item clicks and a call when the last item comes into view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public final void setOnLastItemVisibleListener(final OnLastItemVisibleListener listener) {
        // Each call sets a new scroll listener on the list and replaces any set before, whereas
        // the library keeps its own listener and forwards scroll events to one the app sets.
        mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean lastVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && lastVisible && listener != null) {
                    listener.onLastItemVisible();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                lastVisible = totalCount > 0 && first + visibleCount >= totalCount - 1;
            }
        });
    }

    @Override
    protected boolean isReadyForPullStart() {
        View first = mRefreshableView.getChildAt(0);
        return mRefreshableView.getFirstVisiblePosition() == 0
                && (first == null || first.getTop() >= mRefreshableView.getListPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int count = mRefreshableView.getCount();
        View last = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
        return count == 0 || (mRefreshableView.getLastVisiblePosition() >= count - 1
                && (last == null || last.getBottom() <= mRefreshableView.getHeight()));
    }
}
