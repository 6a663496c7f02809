// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView adapter over a data
// list that binds each row through convert(), with item and child clicks, a header row, an empty view,
// view types from a MultiTypeDelegate and a load-more row with its loading, complete, end and fail states.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lays rows out in this order: an optional header row, with every header view stacked in one
 * vertical LinearLayout, then the data rows bound through convert(), then one load-more row. While
 * an empty view is set and the data list is empty, the whole list is that single empty row
 * instead. The load-more flags and the LoadMoreView status decide whether that row shows and when
 * onLoadMoreRequested fires. Unlike the library, this adapter has no footer views, item animations
 * or preload distance.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    public Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    /** Load-more is on: a listener is set and setEnableLoadMore did not turn it off. */
    private boolean mLoadMoreEnable = false;
    /** More pages may follow; loadMoreEnd clears it. */
    private boolean mNextLoadEnable = false;
    /** loadMoreEnd(true): the row is removed instead of showing its end text. */
    private boolean mLoadMoreEndGone = false;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list; paging starts over. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mNextLoadEnable = true;
            mLoadMoreEndGone = false;
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    /** Inserts data at the data position (not counting the header row). */
    public void addData(int position, T data) {
        // The library notifies only the inserted row, offset by the header count. Here the whole
        // list is redrawn through notifyDataSetChanged, so no insert animation runs.
        mData.add(position, data);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    /** Removes the item at the data position (not counting the header row). */
    public void remove(int position) {
        // The library notifies only the removed row, while this stub redraws everything. A
        // position outside the list throws from List.remove, as it does in the library.
        mData.remove(position);
        notifyDataSetChanged();
    }

    // ---- header and empty view ----

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    /** Shown in place of the rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- view types ----

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    protected int getDefItemViewType(int position) {
        return mMultiTypeDelegate != null ? mMultiTypeDelegate.getDefItemViewType(mData, position) : 0;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        return index < mData.size() ? getDefItemViewType(index) : LOADING_VIEW;
    }

    // ---- holders ----

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(mLoadMoreView.createView(parent));
                holder.itemView.setOnClickListener(v -> {
                    // a tap on the fail text asks for the page again
                    if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClicks(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mMultiTypeDelegate != null ? mMultiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
        return createBaseViewHolder(parent, layoutId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /** Subclasses whose holder type is not BaseViewHolder itself override this. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The library builds a holder of the adapter's own K class by reflection. This stub always
        // builds a plain BaseViewHolder and casts it unchecked, so when K is a BaseViewHolder
        // subclass, the first use of the holder as K fails with a ClassCastException unless the
        // subclass overrides this method.
        return (K) new BaseViewHolder(view);
    }

    private void bindItemClicks(final K holder) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        holder.itemView.setOnLongClickListener(v -> mOnItemLongClickListener != null
                && mOnItemLongClickListener.onItemLongClick(this, v, holder.getLayoutPosition() - getHeaderLayoutCount()));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                mLoadMoreView.convert(holder);
                autoLoadMore();
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoadMoreEndGone = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setLoadMoreView(LoadMoreView loadingView) {
        mLoadMoreView = loadingView;
    }

    public void setEnableLoadMore(boolean enable) {
        if (mLoadMoreEnable == enable) {
            return;
        }
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /** The row shows while load-more is on and the list has rows, unless the end was reached with the row gone. */
    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (!mNextLoadEnable && (mLoadMoreEndGone || mLoadMoreView.isLoadEndGone())) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    /** Binding the load-more row asks for the next page once, unless a load runs, failed or the end was reached. */
    private void autoLoadMore() {
        if (!mNextLoadEnable || mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        if (mRecyclerView != null) {
            // outside the RecyclerView's layout pass, so the listener may change the data
            mRecyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    /** The page arrived; the next one may follow. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mNextLoadEnable = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the row shows its end text, or goes when gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        notifyDataSetChanged();
    }

    /** The page failed: the row shows its fail text, and a tap on it asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
