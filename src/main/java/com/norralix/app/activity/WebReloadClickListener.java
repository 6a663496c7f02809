/*
 * Reloads the activity's web view on each click, which runs the view client's start and finish
 * callbacks again.
 */
package com.norralix.app.activity;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener {
    final WebBaseActivity activity;

    WebReloadClickListener(WebBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.webView.reload();
    }
}
