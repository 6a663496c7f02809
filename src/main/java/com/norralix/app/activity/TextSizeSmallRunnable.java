/*
 * Switches a WebBaseActivity to small text: stores 101 under UserTextSize, mirrors it in textSize
 * and calls the page's becomeSmall().
 */
package com.norralix.app.activity;

import com.norralix.app.util.SPUtil;

class TextSizeSmallRunnable implements Runnable {
    final WebBaseActivity activity;

    TextSizeSmallRunnable(WebBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SPUtil.putInt("UserTextSize", 101);
        activity.textSize = 101;
        activity.webView.loadUrl("javascript:becomeSmall()");
    }
}
