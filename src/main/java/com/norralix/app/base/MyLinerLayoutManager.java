/*
 * A LinearLayoutManager that measures every adapter item itself in onMeasure, so the
 * RecyclerView's size follows its content. For each position, measureChild takes a view from the
 * Recycler, measures it, writes its size plus margins into a shared two-int array and recycles it.
 * onMeasure adds these sizes along the layout axis and takes the cross-axis size from the first
 * item, unless an exact spec overrides it. Layout itself stays with LinearLayoutManager.
 */
package com.norralix.app.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 逐个测量全部子项，由子项尺寸计算自身的高度
 */
public class MyLinerLayoutManager extends LinearLayoutManager {
    private static final int defaultSize = 100;
    /**
     * These match LinearLayoutManager.HORIZONTAL (0) and VERTICAL (1) and are compared with
     * getOrientation().
     */
    private static final int horizontalOrientation = 0;
    private static final int verticalOrientation = 1;
    private final int[]
            scratchSize = new int[2];

    private int maxSize = 100;

    private boolean measureFlag;

    public MyLinerLayoutManager(Context context) {
        super(context);
    }

    public MyLinerLayoutManager(Context context, int orientation,
                                boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Reused output buffer: index 0 holds width and index 1 height, each including margins,
     * overwritten for each item.
     */
    private int[] childSize = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                          RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int childLength = 0;
        int height = 0;
        int width = 0;

        for (int i = 0; i < getItemCount(); i++) {
            int childSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            try {
                // If the Recycler throws IndexOutOfBoundsException for a position, that item is
                // skipped and adds nothing to the totals.
                measureChild(recycler, i, widthSpec, childSpec, childSize); // 指定child的尺寸，
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                continue;
            }
            // 根据child的尺寸计算当前viewport的尺寸
            if (getOrientation() == horizontalOrientation) {
                childLength += childSize[0];
                if (i == 0)
                    height = childSize[1];
            } else {
                height = height + childSize[1];
                if (i == 0)
                    width = childSize[0];
            }
        }
        // Only an EXACTLY height spec replaces the summed height; AT_MOST and UNSPECIFIED keep the
        // sum even when it is larger than the parent's limit.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            default:
                break;
        }

        // An exact width wins. Otherwise horizontal lists use the summed width and vertical lists
        // keep the first item's width.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (getOrientation() == horizontalOrientation) {
            width = childLength;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 通过Recycler 测量一个childview
     *
     * @param recycler
     * @param i
     * @param widthSpec
     * @param heightSpec
     * @param size       存储child的尺寸
     */
    private void measureChild(RecyclerView.Recycler recycler, int i,
                              int widthSpec, int heightSpec, int[] size) {
        // Getting a view by position may create and bind one; recycling it afterwards puts it back
        // in the pool for the real layout pass.
        View view = recycler.getViewForPosition(i);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
            // Vertical padding and the child's own height param shape the height spec, while the
            // width spec is passed through unchanged.
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(widthSpec, childHeightSpec);

            // Collect child Size
            size[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            // Stored sizes include margins, e.g. a 100 px measured height with 8 px top and bottom
            // margins stores 116; size[0] adds the left and right margins the same way.
            size[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);

        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                 RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
