/*
 * Opens MainActivity from the adapter's context with the extra param_to_index set to 3. The shared
 * Intent is reused on each click, so any extras a caller put on it earlier are sent along too.
 */
package com.norralix.app.adapter;

import android.content.Intent;
import android.view.View;

import com.norralix.app.main.MainActivity;

class MainIndex3ClickListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;
    final Intent intent;

    MainIndex3ClickListener(CreditsTaskAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setClass(adapter.mContext, MainActivity.class);
        intent.putExtra("param_to_index", 3);
        adapter.mContext.startActivity(intent);
    }
}
