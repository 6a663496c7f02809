/*
 * Routes a click on another CreditsShopFragment view to fragment.onClick, handing the clicked view
 * through. The debouncing base ignores taps that come before it re-enables itself on the main
 * thread, so rapid repeats call onClick a single time.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsShopSecondClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment_ViewBinding binding;

    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment fragment;

    CreditsShopSecondClickListener(com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(
                view);
    }
}
