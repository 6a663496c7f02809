/*
 * Opens a ShareDialog of the given type, showing the summary and detail on two lines, with
 * TextShareListener doing the share once a platform is chosen.
 */
package com.norralix.app.base;

import com.norralix.app.widget.nicedialog.ShareDialog;

class TextShareRunnable implements Runnable {
    final JavaScriptInterface jsInterface;
    final int shareType;
    final String title;
    final String summary;
    final String detail;

    TextShareRunnable(JavaScriptInterface jsInterface, int shareType, String title, String summary, String detail) {
        this.jsInterface = jsInterface;
        this.shareType = shareType;
        this.title = title;
        this.summary = summary;
        this.detail = detail;
    }

    @Override
    public void run() {
        // The dialog text is summary, a newline, then detail, e.g. "a" and "b" show as a with b on
        // the line below.
        ShareDialog.createWithType(shareType, title, summary + "\n" + detail).setTouchListener(new TextShareListener(this)).show(jsInterface.activity.getSupportFragmentManager());
    }
}
