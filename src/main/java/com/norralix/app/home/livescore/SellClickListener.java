/*
 * Opens marketQuotationsActivity on its sell page when the sell detail button is tapped, guarded
 * by the same AccountUtil login check as BuyClickListener. Unlike BuyClickListener, it puts only
 * one "pagername" extra, "卖出".
 */
package com.norralix.app.home.livescore;

import android.content.Intent;
import android.view.View;

import com.norralix.app.activity.marketQuotationsActivity;
import com.norralix.app.util.AccountUtil;

class SellClickListener implements View.OnClickListener {
    final LiveScoreItemBinder binder;

    SellClickListener(LiveScoreItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        if (AccountUtil.checkLoginState()) {
            Intent intent = new Intent(binder.context, marketQuotationsActivity.class);
            intent.putExtra("pagername","卖出");
            binder.context.startActivity(intent);
        }
    }
}
