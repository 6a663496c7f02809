package com.norralix.app.activity;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener {
    final WebBaseActivity activity;

    WebReloadClickListener(WebBaseActivity webbaseactivity) {
        activity = webbaseactivity;
    }

    @Override
    public void onClick(View view) {
        activity.webView.reload();
    }
}
