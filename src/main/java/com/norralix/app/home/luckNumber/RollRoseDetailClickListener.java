package com.norralix.app.home.luckNumber;

import android.view.View;

import com.norralix.app.board.popularity.StockBoardHistoryDetailActivity;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.storage.StorageManager;

/** Opens the board history detail page for the tapped roll-rose card and records the click. */
class RollRoseDetailClickListener implements View.OnClickListener {

    final RollRoseAdapter adapter;
    final StockBoardValue value;

    /** Captures adapter and board row so the detail type matches the rendered card. */
    RollRoseDetailClickListener(RollRoseAdapter adapter, StockBoardValue value) {
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        String type;
        // Mirrors the adapter's labels: THREESTEPS opens human, GOLDEN8 opens morning, and any
        // other type opens noon.
        if (value.getType().equals("THREESTEPS")) {
            type = "human";
        } else if (value.getType().equals("GOLDEN8")) {
            type = "morning";
        } else {
            type = "noon";
        }
        StockBoardHistoryDetailActivity.start(adapter.context, type, null);
        // Recorded on every tap, with no login check.
        StorageManager.getInstance().trackClick("sy_ngjzy");
    }
}
