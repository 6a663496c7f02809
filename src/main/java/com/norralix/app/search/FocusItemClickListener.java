/*
 * Passes the followed user tapped in the focus list to the fragment, looking it up by position in
 * focusUsers and handing it to onUserPicked.
 */
package com.norralix.app.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.network.mode.response.User;

class FocusItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PersonSearchFragment fragment;

    FocusItemClickListener(PersonSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position must be a valid index into focusUsers, which this adapter displays.
        User u = fragment.focusUsers.get(position);
        fragment.onUserPicked(u);
    }
}
