/*
 * Forwards both data changes and invalidation from the adapter to the pager's dataSetChanged, so
 * the pager rebuilds in either case.
 */
package com.norralix.app.widget;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {
    final DraggableGridViewPager pager;

    PagerDataObserver(DraggableGridViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        this.pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        this.pager.dataSetChanged();
    }
}
