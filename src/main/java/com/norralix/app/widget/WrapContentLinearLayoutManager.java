/*
 * A LinearLayoutManager whose child layout catches IndexOutOfBoundsException from the parent,
 * prints its stack trace and returns, which abandons that layout pass instead of letting the
 * exception propagate.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据在布局过程中被替换时，RecyclerView 可能报下标越界；这里吞掉这次布局，下一帧按新数据重排。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Other exception types still propagate.
            e.printStackTrace();
        }
    }
}
