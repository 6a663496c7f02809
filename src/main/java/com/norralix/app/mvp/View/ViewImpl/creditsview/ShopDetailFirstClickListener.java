/*
 * Forwards a debounced click on a detail screen view to ShopDetailFragment.onViewClicked with the
 * clicked view. DebouncingOnClickListener drops taps that arrive before it re-enables itself on
 * the main thread, so a quick double tap is handled once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopDetailFirstClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment_ViewBinding binding;
    final com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment fragment;

    ShopDetailFirstClickListener(ShopDetailFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(
                view);
    }
}
