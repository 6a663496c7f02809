/*
 * Passes the user tapped in the search results to the fragment's onUserPicked, ignoring positions
 * outside searchUsers.
 */
package com.norralix.app.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.network.mode.response.User;

class SearchResultClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PersonSearchFragment fragment;

    SearchResultClickListener(PersonSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Positions outside searchUsers are ignored, for example a tap that arrives after a page-1
        // reply has cleared and shortened the list.
        if (position < 0 || position >= fragment.searchUsers.size()) {
            return;
        }
        User u = fragment.searchUsers.get(position);
        fragment.onUserPicked(u);
    }
}
