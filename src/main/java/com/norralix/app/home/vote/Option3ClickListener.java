/*
 * Click listener, guarded against repeated taps by NoDoubleClickListener, that calls voteMarket(3)
 * on the activity only when AccountUtil.checkLoginState passes.
 */
package com.norralix.app.home.vote;

import android.view.View;

import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.NoDoubleClickListener;

class Option3ClickListener extends NoDoubleClickListener {
    final VoteActivity1 activity;

    Option3ClickListener(VoteActivity1 activity) {
        this.activity = activity;
    }

    @Override
    protected void onNoDoubleClick(View v) {
        if (AccountUtil.checkLoginState()) {
            activity.voteMarket(3);
        }
    }
}
