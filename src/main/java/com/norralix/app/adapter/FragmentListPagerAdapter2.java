/*
 * Pages a fixed, caller-supplied list of fragments in a ViewPager. FragmentStatePagerAdapter calls
 * getItem when it needs a page built. getCount returns zero when the list is null.
 */
package com.norralix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter2 extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no bounds check; the pager only asks for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
