/*
 * Forwards debounced clicks on a view wired by RedBagDialog's view binding to the dialog's
 * no-argument onViewClicked; ButterKnife's base class drops rapid repeat taps.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedBagClickListener extends DebouncingOnClickListener {
    final RedBagDialog_ViewBinding binding;
    final RedBagDialog dialog;

    RedBagClickListener(RedBagDialog_ViewBinding binding, RedBagDialog redBagDialog) {
        this.binding = binding;
        this.dialog = redBagDialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onViewClicked();
    }
}
