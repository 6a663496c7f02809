/*
 * Long-click counterpart of ItemClickListener. The value returned by the adapter listener's
 * onItemLongClick tells Android whether the long press was consumed.
 */
package com.norralix.app.base;

import android.view.View;

/**
 * item长按监听器
 */

class ItemLongClickListener implements View.OnLongClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;

    ItemLongClickListener(BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        return adapter.itemListener.onItemLongClick(position, v);
    }
}
