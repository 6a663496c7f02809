/*
 * Forwards a debounced click on a CreditsFragment view to fragment.onClick with the view itself.
 * Taps before DebouncingOnClickListener re-enables itself on the main thread are ignored, so quick
 * repeats trigger onClick once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsSecondClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment_ViewBinding binding;

    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment;

    CreditsSecondClickListener(CreditsFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(
                view);
    }
}
