/*
 * Handles pull-to-refresh on the market screen by stamping the current time on the layout and
 * asking the fragment for a refresh.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.PullToRefreshLayoutNoBindView;

class RefreshListener implements PullToRefreshLayoutNoBindView.OnRefreshListener {

    MarketFragment fragment;

    RefreshListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loading more is not handled, so pulling up has no effect.
     */
    @Override
    public void onLoadMore(PullToRefreshLayoutNoBindView pullToRefreshLayout) {
    }

    @Override
    public void onRefresh(PullToRefreshLayoutNoBindView pullToRefreshLayout) {
        // The timestamp is set before the request starts, so it records when the refresh began.
        String mCurrentTime = "更新时间：" + TimeUtil.getTime();
        fragment.refreshLayout.setUpdatetime(mCurrentTime);
        // true marks the request as a user refresh.
        fragment.refresh(true);
    }
}
