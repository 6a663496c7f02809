/*
 * Click handler that closes its ChangePhoneCodeFirstActivity by calling finish, without
 * confirmation or saving any state.
 */
package com.norralix.app.activity;

import android.view.View;

class ChangePhoneCodeFirstCloseClickListener implements View.OnClickListener {
    final ChangePhoneCodeFirstActivity activity;

    ChangePhoneCodeFirstCloseClickListener(ChangePhoneCodeFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
