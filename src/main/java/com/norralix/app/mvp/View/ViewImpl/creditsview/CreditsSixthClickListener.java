/*
 * Calls CreditsFragment.onClick with the clicked view for another of the fragment's bound views.
 * The DebouncingOnClickListener base ignores taps until it re-enables itself on the main thread,
 * so rapid taps collapse into one call.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsSixthClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment_ViewBinding binding;
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment;

    CreditsSixthClickListener(CreditsFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(
                view);
    }
}
