/*
 * Passes a debounced click on to the activity's onViewClicked, so one method on the activity
 * handles this control as well.
 */
package com.norralix.app.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReWardPayFourthClick extends DebouncingOnClickListener {
    final ReWardPayActivity_ViewBinding binding;
    final ReWardPayActivity activity;

    ReWardPayFourthClick(ReWardPayActivity_ViewBinding binding, ReWardPayActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view goes through unchanged, so the activity can switch on its id.
        activity.onViewClicked(view);
    }
}
