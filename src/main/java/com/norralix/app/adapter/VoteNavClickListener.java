/*
 * Opens VoteActivity1 from the adapter's context using the Intent given at construction. No extras
 * are added here, so only those already on that Intent are sent along.
 */
package com.norralix.app.adapter;

import android.content.Intent;
import android.view.View;

import com.norralix.app.home.vote.VoteActivity1;

class VoteNavClickListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;
    final Intent intent;

    VoteNavClickListener(CreditsTaskAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setClass(adapter.mContext, VoteActivity1.class);
        adapter.mContext.startActivity(intent);
    }
}
