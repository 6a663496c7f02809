/*
 * Passes a click on a bound view to InformationActivity.onViewClicked through doClick, after
 * DebouncingOnClickListener's base handling has filtered rapid repeated clicks.
 */
package com.norralix.app.home.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClickListenerThree extends DebouncingOnClickListener {
    final InformationActivity_ViewBinding binding;
    final InformationActivity target;

    ClickListenerThree(InformationActivity_ViewBinding binding, InformationActivity activity) {
        this.binding = binding;
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
