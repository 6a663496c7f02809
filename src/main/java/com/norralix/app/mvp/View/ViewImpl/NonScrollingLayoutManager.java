/*
 * LinearLayoutManager, vertical by default, whose canScrollVertically always returns false, so the
 * RecyclerView using it does not scroll vertically by itself.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollingLayoutManager extends LinearLayoutManager {
    final MessageActivityImp activity;

    NonScrollingLayoutManager(MessageActivityImp activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
