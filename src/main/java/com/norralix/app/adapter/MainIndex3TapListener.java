/*
 * On click, sets MainActivity as the target of the given Intent, puts param_to_index as 3, and
 * starts it from the CreditsTaskAdapter's context. Any extras already on that Intent are sent
 * along.
 */
package com.norralix.app.adapter;

import android.content.Intent;
import android.view.View;

import com.norralix.app.main.MainActivity;

class MainIndex3TapListener implements View.OnClickListener {
    final CreditsTaskAdapter adapter;
    final Intent intent;

    MainIndex3TapListener(CreditsTaskAdapter adapter, Intent intent) {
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
