/*
 * Routes clicks on the index-guess image to the activity's onViewClicked, through ButterKnife's
 * debouncing base class, which filters rapid repeat clicks before doClick runs.
 */
package com.norralix.app.mvp.View.ViewImpl.IndexView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndexGuessClickListener extends DebouncingOnClickListener {
    final IndexMianGuessActivity_ViewBinding binding;
    final IndexMianGuessActivity activity;

    IndexGuessClickListener(IndexMianGuessActivity_ViewBinding binding,IndexMianGuessActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        activity.onViewClicked(view);
    }
}
