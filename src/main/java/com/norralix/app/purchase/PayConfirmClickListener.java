/*
 * Forwards a click on the bound view to the fragment's toggleAgreement and keeps no state of its
 * own.
 */
package com.norralix.app.purchase;

import android.view.View;

class PayConfirmClickListener implements View.OnClickListener {
    final PayFragment fragment;

    PayConfirmClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleAgreement();
    }
}
