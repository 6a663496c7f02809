/*
 * Opens MainActivity from the adapter's context with the extra param_to_index set to 2. The same
 * Intent object is reused and changed on every click, so any extras already on it are sent along.
 */
package com.norralix.app.adapter;

import android.content.Intent;
import android.view.View;

import com.norralix.app.main.MainActivity;

class MainIndex2ClickListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;
    final Intent intent;

    MainIndex2ClickListener(CreditsTaskAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setClass(adapter.mContext, MainActivity.class);
        intent.putExtra("param_to_index", 2);
        adapter.mContext.startActivity(intent);
    }
}
