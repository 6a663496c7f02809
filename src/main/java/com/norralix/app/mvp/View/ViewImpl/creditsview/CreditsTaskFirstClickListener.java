/*
 * Forwards a debounced click on a CreditsTaskFragment view to fragment.onClick with that view.
 * Taps that land before DebouncingOnClickListener re-enables itself on the main thread are
 * dropped, so a quick double tap is handled once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsTaskFirstClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsTaskFragment_ViewBinding binding;
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsTaskFragment fragment;

    CreditsTaskFirstClickListener(CreditsTaskFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsTaskFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(
                view);
    }
}
