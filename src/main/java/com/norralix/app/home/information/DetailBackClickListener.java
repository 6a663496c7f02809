/*
 * Closes the InformationDetailActivity it was built with when the attached view is clicked, by
 * calling finish() on it.
 */
package com.norralix.app.home.information;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final InformationDetailActivity activity;

    DetailBackClickListener(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
