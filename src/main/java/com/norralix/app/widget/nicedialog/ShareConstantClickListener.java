/*
 * Debouncing click listener for ShareDialog's share_constant view: the ButterKnife base drops
 * rapid repeat clicks, and each accepted click goes to the dialog's onViewClicked.
 */
package com.norralix.app.widget.nicedialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareConstantClickListener extends DebouncingOnClickListener {
    final ShareDialog_ViewBinding binding;

    final ShareDialog             dialog;

    ShareConstantClickListener(ShareDialog_ViewBinding binding, ShareDialog dialog) {
        super();
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(view);
    }
}
