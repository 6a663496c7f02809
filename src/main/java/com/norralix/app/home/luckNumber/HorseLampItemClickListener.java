package com.norralix.app.home.luckNumber;

import android.view.View;

import com.norralix.app.network.mode.response.ResponseHorseLamp;
import com.norralix.app.util.AccountUtil;

/** Opens the tapped stock item if the user is logged in. */
class HorseLampItemClickListener implements View.OnClickListener {

    final HorseLampAdapter adapter;

    /** Captures the adapter whose current data list backs the tiles. */
    HorseLampItemClickListener(HorseLampAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Logged-out taps end at the login check, so nothing opens.
        int position = (Integer) v.getTag();
        if (!AccountUtil.checkLoginState()) return;
        // Wraps the tag position onto the list, e.g. position 5 with 2 lamps opens index 1.
        adapter.openStock(adapter.lamps.get(position % adapter.lamps.size()));
    }
}
