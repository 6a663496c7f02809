/*
 * Refreshes StockNewFragment on a pull-down. It stamps the layout with the current time as its
 * update time, then calls refresh(true).
 */
package com.norralix.app.stockdetail;

import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.PullToRefreshLayoutNoBindView;

class PullRefreshListener implements PullToRefreshLayoutNoBindView.OnRefreshListener {
    final StockNewFragment fragment;

    PullRefreshListener(StockNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayoutNoBindView pullToRefreshLayout) {
        // The time is set before refresh starts, so it records when the pull happened, not when
        // data arrived.
        fragment.refreshLayout.setUpdatetime("更新时间：" + TimeUtil.getTime());
        fragment.refresh(true);
    }

    /**
     * Pulling up starts no load.
     */
    @Override
    public void onLoadMore(PullToRefreshLayoutNoBindView pullToRefreshLayout) {

    }
}
