/*
 * Forwards debounced clicks from views wired by ShareAgainDialog's view binding to the dialog's
 * onViewClicked, passing the tapped view along.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareAgainFirstClickListener extends DebouncingOnClickListener{
   final ShareAgainDialog_ViewBinding binding;
        final ShareAgainDialog dialog;

        ShareAgainFirstClickListener(ShareAgainDialog_ViewBinding binding, ShareAgainDialog dialog) {
            this.binding = binding;
            this.dialog = dialog;
        }
        @Override
        public void doClick(View view) {
            // ButterKnife's debouncing base has already dropped rapid repeat taps before this
            // runs.
            dialog.onViewClicked(view);
        }
}
