/*
 * A LinearLayoutManager for the task screen whose canScrollVertically returns false. The
 * RecyclerView therefore does not scroll vertically under drags, while its items stay in one list.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollingTaskLayoutManager extends LinearLayoutManager {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsTaskFragment fragment;

    NonScrollingTaskLayoutManager(CreditsTaskFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
