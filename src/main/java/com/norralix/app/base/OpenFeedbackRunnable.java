/*
 * Runnable that starts the feedback activity from the activity held by the given JavaScript
 * interface, so a page callback can open the feedback screen by posting it.
 */
package com.norralix.app.base;

import android.content.Intent;

import com.norralix.app.activity.FeedBackActivity;

/**
 * 网页里点“意见反馈”：打开反馈页
 */
class OpenFeedbackRunnable implements Runnable {
    final JavaScriptInterface jsInterface;

    OpenFeedbackRunnable(JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        jsInterface.activity.startActivity(new Intent(jsInterface.activity, FeedBackActivity.class));
    }
}
