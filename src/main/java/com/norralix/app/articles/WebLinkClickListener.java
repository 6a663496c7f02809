/*
 * Opens a clicked link in the in-app web page screen.
 */
package com.norralix.app.articles;

import android.widget.TextView;

final class WebLinkClickListener implements SpanClickListener {
    final TextView view;

    WebLinkClickListener(TextView view) {
        this.view = view;
    }

    @Override
    public void onSpanClick(Object clickString) {
        // Receives the full URL stored in the TextClickSpan, not the label.
        ArticleSpanFactory.openWebPage(this.view.getContext(), clickString.toString());
    }
}
