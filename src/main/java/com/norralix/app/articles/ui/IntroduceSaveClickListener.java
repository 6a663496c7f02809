package com.norralix.app.articles.ui;

import android.view.View;

class IntroduceSaveClickListener implements View.OnClickListener {
    final MyIntroduceActivity activity;

    IntroduceSaveClickListener(MyIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click hands the edited text back to the caller and closes the screen.
        activity.finishWithIntroduce();
    }
}
