/*
 * ViewPager adapter over a replaceable list of support fragments. setFragments removes the old
 * fragments, swaps in the new list and notifies the pager. getItemPosition and getItemId together
 * make the pager drop its cached pages and build the new fragments instead of reusing the old
 * ones.
 */
package com.norralix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> list) {
        super(supportFragmentManager);
        this.fragmentManager = supportFragmentManager;
        fragments = list;
    }

    public void setFragments(List<Fragment> list) {
        if (null != fragments) {
            FragmentTransaction tr = fragmentManager.beginTransaction();
            for (Fragment fm : fragments) {
                tr.remove(fm);
            }
            // State loss is tolerated here. executePendingTransactions runs the removal at once,
            // before the new list is installed and the pager is notified.
            tr.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        fragments = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int arg0) {
        Log.i("sssss","getItem");
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.i("sssss","instantiateItem");
        return super.instantiateItem(container,position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id, so a per-instance hash gives a
        // replacement fragment at the same position a new tag.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
