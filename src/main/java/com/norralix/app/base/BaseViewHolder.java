/*
 * ViewHolder base that keeps its item view as rootView; BaseRecyclerAdapter attaches click and
 * long-click listeners to that view.
 */
package com.norralix.app.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base class for a @link android.support.v7.widget.RecyclerView.ViewHolder.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected View rootView;

    public BaseViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }
}
