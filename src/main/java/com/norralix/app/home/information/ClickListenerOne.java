/*
 * Forwards a debounced click on a bound view to the target InformationActivity's onViewClicked,
 * passing the tapped view so that method can tell which view fired.
 */
package com.norralix.app.home.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClickListenerOne extends DebouncingOnClickListener {
    final InformationActivity_ViewBinding binding;
    final InformationActivity target;

    ClickListenerOne(InformationActivity_ViewBinding binding, InformationActivity activity) {
        this.binding = binding;
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
