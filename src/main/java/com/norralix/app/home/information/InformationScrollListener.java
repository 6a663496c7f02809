/*
 * Shows the host InformationActivity's go-to-top control whenever InformationFragment's list is
 * scrolled away from its top, and hides it at the top.
 */
package com.norralix.app.home.information;

import android.support.v7.widget.RecyclerView;

class InformationScrollListener extends RecyclerView.OnScrollListener {

    final InformationFragment fragment;

    InformationScrollListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Checked on every scroll callback; canScrollVertically(-1) is true while content lies
        // above. The host must be InformationActivity or the cast throws.
        if (recyclerView.canScrollVertically(-1)) {
            ((InformationActivity) fragment.getActivity()).showGoTop(true);
        } else {
            ((InformationActivity) fragment.getActivity()).showGoTop(false);
        }
    }
}
