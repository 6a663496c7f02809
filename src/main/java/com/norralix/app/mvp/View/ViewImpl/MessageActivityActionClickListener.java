/*
 * Forwards debounced clicks to the message activity's onClick, passing the clicked view so the
 * activity can tell which view was pressed.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageActivityActionClickListener extends DebouncingOnClickListener {
    final MessageActivityImp_ViewBinding binding;
    final MessageActivityImp activity;

    MessageActivityActionClickListener(MessageActivityImp_ViewBinding binding, MessageActivityImp activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
        // double tap does not reach onClick twice.
        activity.onClick(view);
    }
}
