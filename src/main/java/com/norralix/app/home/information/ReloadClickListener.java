/*
 * Click handler for the empty view's reload button: it reloads the detail fragment's WebView, and
 * DetailWebViewClient puts the page back into the container once a load finishes without error.
 */
package com.norralix.app.home.information;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final InformationDetailFragment fragment;

    ReloadClickListener(InformationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.webView.reload();
    }
}
