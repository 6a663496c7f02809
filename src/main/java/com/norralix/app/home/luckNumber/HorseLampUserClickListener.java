package com.norralix.app.home.luckNumber;

import android.app.Activity;
import android.view.View;

import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.network.mode.response.ResponseHorseLamp;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;

/** Opens the tapped user's personal center after login check. */
class HorseLampUserClickListener implements View.OnClickListener {

    final HorseLampAdapter adapter;

    /** Captures the adapter whose current data list backs the user tiles. */
    HorseLampUserClickListener(HorseLampAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the adapter position, which can run past the list end in a repeating
        // carousel. The modulo below wraps it back, e.g. 7 % 3 = 1.
        int position = (Integer) v.getTag();
        if (!AccountUtil.checkLoginState()) return;
        ResponseHorseLamp.HorseLamp user = adapter.lamps.get(position % adapter.lamps.size());
        PersonCenterActivity1.start((Activity) adapter.context, user.getUserId(), user.getNickName());
        // The user id is recorded only after the login check passes and the page has been opened.
        StorageManager.getInstance().trackClickInfo("sy_ckztyh", user.getUserId() + "");
    }
}
