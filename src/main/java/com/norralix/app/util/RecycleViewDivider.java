/*
 * An ItemDecoration that reserves dividerHeight pixels under every row and paints a filled
 * rectangle in that gap. The rectangle is inset on both ends by the RecyclerView's padding plus
 * margin, and its colour is fixed when the object is built.
 */
package com.norralix.app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 行之间的纯色分隔线。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final int margin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param dividerHeight 线高（像素）
     * @param dividerColor  线的颜色
     */
    public RecycleViewDivider(int dividerHeight, int dividerColor) {
        this(dividerHeight, dividerColor, 0);
    }

    /**
     * @param margin 线两端留出的宽度（像素）
     */
    public RecycleViewDivider(int dividerHeight, int dividerColor, int margin) {
        this.dividerHeight = dividerHeight;
        this.margin = margin;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the extra bottom space, so a line also appears
        // under the final row.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, e.g. child bottom 200 with margin 8
            // draws from 208 to 208 plus dividerHeight.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
