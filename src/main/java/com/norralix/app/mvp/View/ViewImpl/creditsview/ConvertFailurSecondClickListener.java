/*
 * Routes a click on another failure dialog view to ConvertFailurDialog.onViewClicked, passing the
 * view that fired. The DebouncingOnClickListener base ignores further taps until its main-thread
 * re-enable runs, so rapid repeats call the dialog once.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConvertFailurSecondClickListener extends DebouncingOnClickListener {

    final com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertFailurDialog_ViewBinding binding;

    final com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertFailurDialog dialog;

    ConvertFailurSecondClickListener(com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertFailurDialog_ViewBinding binding, com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertFailurDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(
                view);
    }
}
