/*
 * Handles the go-to-top button: scrolls the outer scroll view to its origin, asks the current news
 * channel to scroll up, then hides the button.
 */
package com.norralix.app.home;

import android.view.View;

import com.norralix.app.home.information.homeInfor.InformationHomeFragment;

class GoTopClickListener implements View.OnClickListener {
    final HomeFragment2 fragment;

    GoTopClickListener(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public void onClick(View view) {
        fragment.scrollView.scrollTo(0, 0);
        ((InformationHomeFragment) fragment.channelFragments.get(fragment.currentPage)).scrollToTop();
        // HomeScrollChangeListener shows the button again once the indicator reaches the title
        // bar.
        fragment.goTopView.setVisibility(View.GONE);
    }
}
