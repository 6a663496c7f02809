/*
 * Forwards a debounced click on a convert dialog view to ConvertDialog.onViewClicked with the
 * clicked view. Butter Knife's DebouncingOnClickListener ignores taps that arrive before it
 * re-enables itself on the main thread.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConvertDialogFirstClickListener extends DebouncingOnClickListener {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog_ViewBinding binding;
    final com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog dialog;

    ConvertDialogFirstClickListener(ConvertDialog_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(
                view);
    }
}
