/*
 * Sizes grid cells by adapter view type: types 1, 3 and 4 take one span and every other type takes
 * four, a full row when the grid has four columns.
 */
package com.norralix.app.home.information.newChannel;

import android.support.v7.widget.GridLayoutManager;

class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final NewsChannelActivity activity;

    ChannelSpanSizeLookup(NewsChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int pos) {
        int viewType = activity.adapter.getItemViewType(pos);
        return viewType == 1 || viewType == 3 || viewType == 4 ? 1 : 4;
    }
}
