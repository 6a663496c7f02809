/*
 * Passes a click on another CreditsTaskFragment view to fragment.onClick, handing over the clicked
 * view. The debouncing base discards taps until its main-thread re-enable runs, so rapid repeats
 * reach onClick only once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsTaskSecondClickListener extends DebouncingOnClickListener {

    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsTaskFragment_ViewBinding binding;

    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsTaskFragment fragment;

    CreditsTaskSecondClickListener(CreditsTaskFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsTaskFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(
                view);
    }
}
