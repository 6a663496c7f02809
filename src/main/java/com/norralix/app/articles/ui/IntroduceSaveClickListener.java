package com.norralix.app.articles.ui;

import android.view.View;

class IntroduceSaveClickListener implements View.OnClickListener {
    final MyIntroduceActivity activity;

    IntroduceSaveClickListener(MyIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click only hides the loading indicator.
        activity.hideLoading();
    }
}
