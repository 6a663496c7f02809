/*
 * Opens MyInfoActivity1 from the adapter's context with the boolean extra param_task set to true.
 * It uses the Intent given at construction, so any extras already on it are sent along.
 */
package com.norralix.app.adapter;

import android.content.Intent;
import android.view.View;

import com.norralix.app.articles.ui.MyInfoActivity1;

class MyInfoTaskClickListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;
    final Intent intent;

    MyInfoTaskClickListener(CreditsTaskAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setClass(adapter.mContext, MyInfoActivity1.class);
        intent.putExtra("param_task", true);
        adapter.mContext.startActivity(intent);
    }
}
