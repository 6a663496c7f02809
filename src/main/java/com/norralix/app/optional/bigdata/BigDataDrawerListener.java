/*
 * Keeps the sector drawer unlocked while open and locked shut after closing, so a swipe cannot
 * open it. On close, tabs are enabled again. If the static sectorName holds a choice, sectorType
 * "0", "1" or "2" picks the area, industry or concept field. That field gets the name, its arrow
 * turns into a cancel icon, and submitCondition(0) is called.
 */
package com.norralix.app.optional.bigdata;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.norralix.app.R;

class BigDataDrawerListener implements DrawerLayout.DrawerListener {
    final BigDataFragment owner;

    BigDataDrawerListener(BigDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        owner.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        owner.setTabsEnabled(true);
        owner.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // An empty name, or a type other than the three, leaves the fields untouched and submits
        // nothing.
        if (!BigDataFragment.sectorName.equals("")) {
            if (BigDataFragment.sectorType.equals("0")) {
                BigDataFragment.areaSectorText.setText(BigDataFragment.sectorName);
                owner.areaArrowView.setBackgroundResource(R.drawable.cancel);
                owner.submitCondition(0);
            } else if (BigDataFragment.sectorType.equals("1")) {
                BigDataFragment.industrySectorText.setText(BigDataFragment.sectorName);
                owner.industryArrowView.setBackgroundResource(R.drawable.cancel);
                owner.submitCondition(0);
            } else if (BigDataFragment.sectorType.equals("2")) {
                BigDataFragment.conceptSectorText.setText(BigDataFragment.sectorName);
                owner.conceptArrowView.setBackgroundResource(R.drawable.cancel);
                owner.submitCondition(0);
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
