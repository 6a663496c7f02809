/*
 * Opens marketQuotationsActivity from the adapter's context with the string extra pagername set to
 * "buy". The Intent passed at construction is reused on every click, so any extras already on it
 * are sent along.
 */
package com.norralix.app.adapter;

import android.content.Intent;
import android.view.View;

import com.norralix.app.activity.marketQuotationsActivity;

class MarketQuotationsClickListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;
    final Intent intent;

    MarketQuotationsClickListener(CreditsTaskAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setClass(adapter.mContext, marketQuotationsActivity.class);
        intent.putExtra("pagername", "buy");
        adapter.mContext.startActivity(intent);
    }
}
