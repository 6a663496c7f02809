/*
 * Click listener, guarded against repeated taps by NoDoubleClickListener, that calls
 * votePurchase(9) on the activity only when AccountUtil.checkLoginState passes.
 */
package com.norralix.app.home.vote;

import android.view.View;

import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.NoDoubleClickListener;

class Option9ClickListener extends NoDoubleClickListener {
    final VoteActivity1 activity;

    Option9ClickListener(VoteActivity1 activity) {
        this.activity = activity;
    }

    @Override
    protected void onNoDoubleClick(View v) {
        if (AccountUtil.checkLoginState()) {
            activity.votePurchase(9);
        }
    }
}
