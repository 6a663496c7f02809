/*
 * Passes taps on the back button to ActionCentreActivity.onViewClicked. Because it extends
 * DebouncingOnClickListener, rapid repeated clicks are dropped before doClick runs.
 */
package com.norralix.app.home.actioncentre;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final ActionCentreActivity_ViewBinding binding;
    final ActionCentreActivity activity;

    BackClickListener(ActionCentreActivity_ViewBinding binding, ActionCentreActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
