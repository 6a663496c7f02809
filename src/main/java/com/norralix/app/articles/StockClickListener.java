/*
 * Opens the stock screen for a clicked stock tag.
 */
package com.norralix.app.articles;

import android.widget.TextView;

final class StockClickListener implements SpanClickListener {
    final TextView view;
    final String source;

    StockClickListener(TextView view, String source) {
        this.view = view;
        this.source = source;
    }

    @Override
    public void onSpanClick(Object clickString) {
        // Passes the tag text and the comment source given at construction to openStockPage.
        ArticleSpanFactory.openStockPage(this.view.getContext(), clickString.toString(), this.source);
    }
}
