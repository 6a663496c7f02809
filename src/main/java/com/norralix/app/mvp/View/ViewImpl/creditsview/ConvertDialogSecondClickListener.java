/*
 * Passes a click on another convert dialog view to ConvertDialog.onViewClicked, handing over the
 * view itself. The DebouncingOnClickListener base swallows repeat taps until its main-thread
 * re-enable runs, so a quick double tap is handled once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConvertDialogSecondClickListener extends DebouncingOnClickListener {

    final com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog_ViewBinding binding;

    final com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog dialog;

    ConvertDialogSecondClickListener(com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(
                view);
    }
}
