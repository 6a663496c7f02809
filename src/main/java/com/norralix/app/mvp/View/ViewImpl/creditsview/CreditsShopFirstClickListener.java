/*
 * Passes a click on a CreditsShopFragment view to fragment.onClick with the view that fired.
 * Butter Knife's DebouncingOnClickListener discards taps until its main-thread re-enable runs, so
 * a quick double tap reaches the fragment once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsShopFirstClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment_ViewBinding binding;
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment fragment;

    CreditsShopFirstClickListener(CreditsShopFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(
                view);
    }
}
