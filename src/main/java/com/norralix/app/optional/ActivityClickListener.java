/*
 * Debounced click handler that forwards each click the base class lets through to the held
 * redactActivity's onClick; the binding it also keeps is not read in doClick.
 */
package com.norralix.app.optional;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityClickListener extends DebouncingOnClickListener {
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }


    ActivityClickListener(redactActivity_ViewBinding redactactivity_viewbinding, redactActivity redactactivity) {

        binding = redactactivity_viewbinding;
        activity = redactactivity;

    }

    final redactActivity_ViewBinding binding;
    final redactActivity activity;
}
