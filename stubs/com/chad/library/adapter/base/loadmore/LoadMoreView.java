// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the load-more row at the end of a
// BaseQuickAdapter list. Subclasses give the layout and the ids of its loading, fail and end parts; the
// status decides which part shows.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** With the end part gone, a list that has no more pages shows no load-more row at all. */
    public boolean isLoadEndGone() {
        return getLoadEndViewId() == 0;
    }

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = viewId == 0 ? null : holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
