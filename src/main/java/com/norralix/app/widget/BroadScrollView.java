/*
 * Scroll container whose child view gets a fixed pixel height computed from a row count, so the
 * scroll view, not the child, does the scrolling. setFirstChildView must be called before
 * setRowCount, which otherwise does nothing.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 榜单的纵向滚动区：左右两列表一起滚动，列表本身按行数撑开高度（setRowCount）。
 */
public class BroadScrollView extends ScrollView {

    private View firstChildView;

    public BroadScrollView(Context context) {
        super(context);
    }

    public BroadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 按行数撑开高度的列表。 */
    public void setFirstChildView(View view) {
        firstChildView = view;
    }

    /**
     * @param rowCount    行数
     * @param rowHeightDp 每行高度（dp）
     */
    public void setRowCount(int rowCount, int rowHeightDp) {
        if (firstChildView == null) {
            return;
        }
        ViewGroup.LayoutParams params = firstChildView.getLayoutParams();
        // Converts dp to pixels with rounding: 10 rows of 40 dp at density 2.0 give 800.5, which
        // the cast turns into 800 pixels.
        params.height = (int) (rowCount * rowHeightDp * getResources().getDisplayMetrics().density + 0.5f);
        firstChildView.setLayoutParams(params);
    }
}
