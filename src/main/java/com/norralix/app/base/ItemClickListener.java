/*
 * Click listener for one adapter row. It passes the position fixed at binding time, along with the
 * view, to the adapter's OnItemClickListener.
 */
package com.norralix.app.base;

import android.view.View;

/**
 * item点击监听器
 */

class ItemClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;

    ItemClickListener(BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onItemClick(position, v);
    }
}
