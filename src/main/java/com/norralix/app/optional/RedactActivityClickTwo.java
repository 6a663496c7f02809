/*
 * Same forwarding as RedactActivityClickOne: a debounced click on the view it is attached to calls
 * redactActivity.onClick with that view.
 */
package com.norralix.app.optional;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedactActivityClickTwo extends DebouncingOnClickListener {
    final redactActivity_ViewBinding binding;
    final redactActivity activity;

    RedactActivityClickTwo(redactActivity_ViewBinding binding, redactActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
