/*
 * Switches a WebBaseActivity to large text: stores 100 under UserTextSize, mirrors it in textSize
 * and calls the page's becomeBig().
 */
package com.norralix.app.activity;

import com.norralix.app.util.SPUtil;

class TextSizeBigRunnable implements Runnable {
    final WebBaseActivity activity;

    TextSizeBigRunnable(WebBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SPUtil.putInt("UserTextSize", 100);
        activity.textSize = 100;
        activity.webView.loadUrl("javascript:becomeBig()");
    }
}
