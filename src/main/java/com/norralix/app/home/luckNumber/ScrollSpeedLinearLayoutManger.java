/*
 * LinearLayoutManager whose smooth scrolls go through a ScrollSpeedSmoothScroller built with this
 * manager, and whose scrollSpeed field can be switched between a fast and a slow value scaled by
 * screen density.
 */
package com.norralix.app.home.luckNumber;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    //平滑滚动的速度
    float scrollSpeed = 0.03f;
    private Context context;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for every request, aimed at the given position.
        LinearSmoothScroller scroller = new ScrollSpeedSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public void setFastSpeed() {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0 the fast value is 6.0 and the slow value is 0.06; the starting 0.03 is
        // not density-scaled until setSlowSpeed runs.
        scrollSpeed = 3f * density;
    }

    public void setSlowSpeed() {
        float density = context.getResources().getDisplayMetrics().density;
        scrollSpeed = 0.03f * density;
    }

}
