/*
 * Relays debounced clicks from a view bound for ShareAgainDialog to its onViewClicked, handing
 * over the clicked view.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareAgainFourthClickListener extends DebouncingOnClickListener{
    final  ShareAgainDialog_ViewBinding binding;
        final  ShareAgainDialog dialog;

        ShareAgainFourthClickListener(ShareAgainDialog_ViewBinding binding, ShareAgainDialog shareAgainDialog) {
        this.binding = binding;
        this.dialog = shareAgainDialog;
    }
    @Override
    public void doClick(View view) {
        // The view is passed on, so the dialog's single handler serves every listener of this
        // kind.
        dialog.onViewClicked(view);
    }
}
