/*
 * Sends debounced clicks on to the activity's single onViewClicked handler, which picks the action
 * from the view.
 */
package com.norralix.app.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReWardPayThirdClick extends DebouncingOnClickListener {
    final ReWardPayActivity_ViewBinding binding;
    final ReWardPayActivity activity;

    ReWardPayThirdClick(ReWardPayActivity_ViewBinding binding, ReWardPayActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only clicks that the base class lets through reach the activity.
        activity.onViewClicked(view);
    }
}
