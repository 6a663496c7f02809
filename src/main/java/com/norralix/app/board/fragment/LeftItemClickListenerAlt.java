/*
 * Passes the tapped row position straight to OptionalFragment2.onLeftItemClick, ignoring the
 * adapter and clicked view. Any range check is left to the fragment.
 */
package com.norralix.app.board.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LeftItemClickListenerAlt implements BaseQuickAdapter.OnItemClickListener {
    final OptionalFragment2 fragment;

    LeftItemClickListenerAlt(OptionalFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onLeftItemClick(position);
    }
}
