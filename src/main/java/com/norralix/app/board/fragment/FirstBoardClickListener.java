/*
 * Passes the tapped row position straight to OptionalFragment2.onRightItemClick. The adapter and
 * clicked view are ignored, and any range check is left to the fragment.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FirstBoardClickListener implements BaseQuickAdapter.OnItemClickListener {
    final OptionalFragment2 fragment;

    FirstBoardClickListener(OptionalFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onRightItemClick(position);
    }
}
