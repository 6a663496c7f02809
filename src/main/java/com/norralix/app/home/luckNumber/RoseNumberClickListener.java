package com.norralix.app.home.luckNumber;

import android.view.View;

import com.norralix.app.board.popularity.StockBoardHistoryDetailActivity;
import com.norralix.app.network.mode.response.StockBoardValue;

/** Opens the board history detail page for the currently shown rose item. */
class RoseNumberClickListener implements View.OnClickListener {

    final RoseNumberFragment fragment;

    /** Captures the fragment whose board list and scroll index pick the item. */
    RoseNumberClickListener(RoseNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list makes the tap do nothing.
        if (fragment.boardValues != null && fragment.boardValues.size() > 0) {
            // The scroll index can exceed the list size in a looping carousel, e.g. index 5 with 3
            // items picks item 2.
            int index = fragment.rcView.getIndex() % fragment.boardValues.size();
            StockBoardValue stockBoardValue = fragment.boardValues.get(index);
            String type;
            // Same type-to-page mapping as the roll-rose cards. Unknown types open noon.
            if (stockBoardValue.getType().equals("THREESTEPS")) {
                type = "human";
            } else if (stockBoardValue.getType().equals("GOLDEN8")) {
                type = "morning";
            } else {
                type = "noon";
            }
            StockBoardHistoryDetailActivity.start(fragment.getContext(), type, null);
        }
    }
}
