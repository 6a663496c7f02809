package com.norralix.app.widget;

import com.norralix.app.R;

/**
 * Supplies layout_load_more and the ids tv1, tv2 and tv3 to the base LoadMoreView.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tv1;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv2;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv3;
    }
}
