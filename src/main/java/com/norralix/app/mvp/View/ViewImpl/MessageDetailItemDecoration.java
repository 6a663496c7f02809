/*
 * Adds a 14 dp top gap to items of the message detail list, converted to pixels using the
 * activity's display metrics.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norralix.app.util.TextUtil;

class MessageDetailItemDecoration extends RecyclerView.ItemDecoration {
    final MessageDetailActivityImp activity;

    MessageDetailItemDecoration(MessageDetailActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No offset is set while the parent has no children, and the other sides of outRect are
        // never changed.
        if (parent.getChildCount() > 0) {
            // The cast drops any fraction: at density 1.75, 14 dp gives 24.5, which becomes 24 px.
            outRect.top = (int) TextUtil.dpToPx(activity, 14.0F);
        }
    }
}
