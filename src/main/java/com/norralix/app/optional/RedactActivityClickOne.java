/*
 * Forwards a debounced click to redactActivity.onClick with the clicked view; ButterKnife's
 * DebouncingOnClickListener drops clicks that arrive too soon after the previous one.
 */
package com.norralix.app.optional;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedactActivityClickOne extends DebouncingOnClickListener {
    final redactActivity_ViewBinding binding;
    final redactActivity activity;

    RedactActivityClickOne(redactActivity_ViewBinding binding, redactActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
