/*
 * RecyclerView adapter base. Subclasses call bindClickListeners while binding a holder, so that
 * taps and long presses on the holder's root view reach the OnItemClickListener set here, along
 * with the row's position.
 */
package com.norralix.app.base;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    OnItemClickListener itemListener;
    private final String TAG = BaseRecyclerAdapter.class.getSimpleName();

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemListener = itemClickListener;
    }

    /**
     * Attaches nothing while no listener is set, so a listener set after binding reaches only rows
     * bound later.
     */
    protected <VH extends BaseViewHolder> void bindClickListeners(VH viewHolder, final int position) {
        if (itemListener != null) {
            viewHolder.rootView.setOnClickListener(new ItemClickListener(this, position));
            viewHolder.rootView.setOnLongClickListener(new ItemLongClickListener(this, position));
        }
    }
}
