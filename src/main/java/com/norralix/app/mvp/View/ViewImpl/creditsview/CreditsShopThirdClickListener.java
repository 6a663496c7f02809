/*
 * Sends a click on a third CreditsShopFragment view to fragment.onClick along with that view.
 * DebouncingOnClickListener drops any tap arriving before its main-thread re-enable, so a fast
 * double tap calls the fragment a single time.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsShopThirdClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment_ViewBinding binding;

    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment fragment;

    CreditsShopThirdClickListener(com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsShopFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(
                view);
    }
}
