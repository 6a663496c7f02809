/*
 * Builds one stock-detail fragment per FavorStock for a ViewPager. pageType is fixed at
 * construction and decides which fragment class getItem creates. The stock's code and name at that
 * position are passed to the fragment's factory. getCount returns zero when the list is null.
 */
package com.norralix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.norralix.app.base.LazyLoadFragment;
import com.norralix.app.model.FavorStock;
import com.norralix.app.stockdetail.MarketFragment;
import com.norralix.app.stockdetail.StockNewFragment;

import java.util.List;

public class StockDetailPagerAdapter extends FragmentStatePagerAdapter {

    private List<FavorStock> items;
    /**
     * Only 0 and 1 produce a fragment; any other value makes getItem return null for every
     * position.
     */
    private int pageType;

    public StockDetailPagerAdapter(FragmentManager fm, List<FavorStock> items, int pageType) {
        super(fm);
        this.items = items;
        this.pageType = pageType;
    }

    @Override
    public Fragment getItem(int position) {

        // Stays null when pageType matches neither case, and is returned as null.
        LazyLoadFragment fragment = null;

        // Type 0 (StockActivity) builds a StockNewFragment and type 1 (MarKetActivity) a
        // MarketFragment, each from the stock's code and name at that position.
        switch (pageType) {
            case 0:

                fragment = StockNewFragment.newInstance(items.get(position).getCode(), items.get(position).getName());

                break;
            case 1:

                fragment = MarketFragment.newInstance(items.get(position).getCode(), items.get(position).getName());

                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // The pager asks getItem only for positions below this count, so get(position) stays in
        // range.
        return items == null ? 0 : items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
