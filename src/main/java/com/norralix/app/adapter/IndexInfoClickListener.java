/*
 * Opens IndexInfoActivity from the CreditsTaskAdapter's context, using the Intent passed in.
 * setClass replaces any component already set on that Intent, and any extras already on it are
 * sent along.
 */
package com.norralix.app.adapter;

import android.content.Intent;
import android.view.View;

import com.norralix.app.mvp.View.ViewImpl.IndexInfoActivity;

class IndexInfoClickListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;
    final Intent intent;

    IndexInfoClickListener(CreditsTaskAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setClass(adapter.mContext, IndexInfoActivity.class);
        adapter.mContext.startActivity(intent);
    }
}
