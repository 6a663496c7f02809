/*
 * A GridLayoutManager whose canScrollVertically returns false, so drags do not scroll the
 * RecyclerView vertically. Rows are still laid out in spanCount columns.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollingCreditsGridLayoutManager extends GridLayoutManager {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment;

    NonScrollingCreditsGridLayoutManager(CreditsFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
