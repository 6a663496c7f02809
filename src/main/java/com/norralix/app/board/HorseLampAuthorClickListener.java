/*
 * Opens the personal center of the clicked entry's user by passing its user id and nickname to
 * PersonCenterActivity1.start.
 */
package com.norralix.app.board;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.network.mode.response.ResponseHorseLamp;

class HorseLampAuthorClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SimpleBroadActivity activity;

    HorseLampAuthorClickListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data must hold ResponseHorseLamp.HorseLamp items or the cast throws. The
        // item is looked up twice, once for each field.
        PersonCenterActivity1.start(activity, ((ResponseHorseLamp.HorseLamp) adapter.getData().get(position)).getUserId(), ((ResponseHorseLamp.HorseLamp) adapter.getData().get(position)).getNickName());
    }
}
