/*
 * Returns the fragment to its start when the go-to-top view is clicked: both lists jump to
 * position 0, sv_main scrolls to (0, 0), and the button hides itself until a later scroll shows it
 * again.
 */
package com.norralix.app.optional;

import android.view.View;

class GoTopClickListener implements View.OnClickListener {
    final PortfolioFragment fragment;

    GoTopClickListener(PortfolioFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.leftContainerRecyclerView.scrollToPosition(0);
        this.fragment.rightContainerRecyclerView.scrollToPosition(0);
        this.fragment.sv_main.scrollTo(0, 0);
        this.fragment.mGoTopView.setVisibility(View.GONE);
    }
}
