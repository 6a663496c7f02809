/*
 * A grid layout manager that refuses vertical scrolling, so the three-picture grid inside each
 * list row never scrolls on its own.
 */
package com.norralix.app.home.information;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {
    final InformationAdapter adapter;

    NonScrollGridLayoutManager(InformationAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
