/*
 * Opens marketQuotationsActivity on its buy page when the buy detail button is tapped, but only if
 * AccountUtil reports a logged-in user.
 */
package com.norralix.app.home.livescore;

import android.content.Intent;
import android.view.View;

import com.norralix.app.activity.marketQuotationsActivity;
import com.norralix.app.util.AccountUtil;

class BuyClickListener implements View.OnClickListener {
    final LiveScoreItemBinder binder;

    BuyClickListener(LiveScoreItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        if (AccountUtil.checkLoginState()) {
            // binder.context is the context the binder recorded when it last inflated a row.
            Intent intent = new Intent(binder.context, marketQuotationsActivity.class);
            intent.putExtra("pagername", "buy");
            // This uses the same key as the line above, so this value replaces "buy" and the
            // activity receives "买入".
            intent.putExtra("pagername","买入");
            binder.context.startActivity(intent);
        }
    }
}
