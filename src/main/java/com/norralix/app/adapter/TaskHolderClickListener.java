/*
 * On click, enqueues the signTaskComplete request from the adapter's userApiService. The response
 * goes to a TaskCompleteCallback, which restyles the holder captured here, whatever row that
 * holder shows when the response arrives.
 */
package com.norralix.app.adapter;

import android.view.View;

class TaskHolderClickListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;
    final CreditsTaskAdapter.CreditsTaskViewHolder holder;

    TaskHolderClickListener(CreditsTaskAdapter adapter, CreditsTaskAdapter.CreditsTaskViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.userApiService.signTaskComplete().enqueue(new TaskCompleteCallback(this));
    }
}
