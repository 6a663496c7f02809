/*
 * Turns a debounced click on a board list row into opening that row's stock detail on the owning
 * activity.
 */
package com.norralix.app.home.board;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.util.NoDoubleItemClickListener;

class BoardItemClickListener extends NoDoubleItemClickListener {
    final SharesDetailActivity activity;

    BoardItemClickListener(SharesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onNoDoubleClick(AdapterView<?> parent, View view, int clickPosition, long id) {
        // The click position counts the list's header rows, so subtracting the header count gives
        // the index into the board data; with one header, a click at position 3 opens item 2.
        int position = clickPosition - activity.listView.getHeaderViewsCount();
        activity.openStockDetail(position);
    }
}
