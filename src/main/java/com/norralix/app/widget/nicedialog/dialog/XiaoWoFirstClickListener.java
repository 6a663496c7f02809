/*
 * Forwards debounced clicks from views wired by XiaoWoDialog's view binding to the dialog's
 * onViewClicked, passing the clicked view along.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class XiaoWoFirstClickListener extends DebouncingOnClickListener {
    final XiaoWoDialog_ViewBinding binding;
        final XiaoWoDialog dialog;

        XiaoWoFirstClickListener(XiaoWoDialog_ViewBinding binding, XiaoWoDialog xiaoWoDialog) {
            this.binding = binding;
            this.dialog = xiaoWoDialog;
        }

        @Override
        public void doClick(View view) {
            // Rapid repeat taps never reach here; ButterKnife's debouncing base class drops them.
            dialog.onViewClicked(view);
        }
}
