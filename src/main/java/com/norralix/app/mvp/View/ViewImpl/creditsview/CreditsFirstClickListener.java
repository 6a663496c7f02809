/*
 * Passes a click on a CreditsFragment view to fragment.onClick, handing over the clicked view.
 * Butter Knife's debouncing base ignores any tap that arrives before its main-thread re-enable, so
 * quick repeats call onClick once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditsFirstClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment_ViewBinding binding;
    final com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment;

    CreditsFirstClickListener(CreditsFragment_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(
                view);
    }
}
