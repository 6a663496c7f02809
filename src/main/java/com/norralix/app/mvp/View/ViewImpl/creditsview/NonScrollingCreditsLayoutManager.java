/*
 * A LinearLayoutManager whose canScrollVertically returns false, so drag gestures never scroll the
 * attached RecyclerView vertically. Items still lay out in a single vertical list.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollingCreditsLayoutManager extends LinearLayoutManager {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment;

    NonScrollingCreditsLayoutManager(CreditsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
