/*
 * Sends a click on the detail screen's back button to ShopDetailFragment.onViewClicked, passing
 * the view. The DebouncingOnClickListener base ignores further taps until its main-thread
 * re-enable runs, so rapid repeats reach the fragment once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopDetailSecondClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment_ViewBinding binding;

    final com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment fragment;

    ShopDetailSecondClickListener(com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(
                view);
    }
}
