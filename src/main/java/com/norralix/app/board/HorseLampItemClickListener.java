/*
 * Passes the clicked entry to the activity's addToPortfolio. The cast succeeds only if the
 * adapter's data holds ResponseHorseLamp.HorseLamp objects.
 */
package com.norralix.app.board;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.network.mode.response.ResponseHorseLamp;

class HorseLampItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SimpleBroadActivity activity;

    HorseLampItemClickListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.addToPortfolio((ResponseHorseLamp.HorseLamp) adapter.getData().get(position));
    }
}
