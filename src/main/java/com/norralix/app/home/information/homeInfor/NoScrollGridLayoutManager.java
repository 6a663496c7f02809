/*
 * Grid layout manager with a given span count that reports it cannot scroll vertically, so the
 * picture grid inside a list row never scrolls by itself.
 */
package com.norralix.app.home.information.homeInfor;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NoScrollGridLayoutManager extends GridLayoutManager {
    final HomeInformationAdapter adapter;

    NoScrollGridLayoutManager(HomeInformationAdapter adapter, Context context, int i) {
        super(context,i);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
