/*
 * Shows goTopView's btn1 once the observed list has moved away from its top, and hides it when the
 * list can no longer scroll up.
 */
package com.norralix.app.board;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norralix.app.R;

class ScrollTopButtonListener extends RecyclerView.OnScrollListener {
    final SimpleBroadActivity activity;

    ScrollTopButtonListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // canScrollVertically(-1) is false only at the top edge. Reading the current visibility
        // first avoids setting it again on every scroll frame.
        if (!recyclerView.canScrollVertically(-1)) {
            if (activity.goTopView.getBtn(R.id.btn1).getVisibility() != View.GONE) {
                activity.goTopView.getBtn(R.id.btn1).setVisibility(View.GONE);
            }
        } else {
            if (activity.goTopView.getBtn(R.id.btn1).getVisibility() != View.VISIBLE) {
                activity.goTopView.getBtn(R.id.btn1).setVisibility(View.VISIBLE);
            }
        }
    }

}
