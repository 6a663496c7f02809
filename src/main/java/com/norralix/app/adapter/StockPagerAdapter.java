/*
 * Pages through a list of FavorStock entries, building a new fragment for each page on demand. A
 * stock type of 1 gets a MarketFragment and any other type a StockNewFragment, each created from
 * the entry's code and name. The list is kept as passed, without copying.
 */
package com.norralix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.norralix.app.model.FavorStock;
import com.norralix.app.stockdetail.MarketFragment;
import com.norralix.app.stockdetail.StockNewFragment;

import java.util.List;

public class StockPagerAdapter extends FragmentStatePagerAdapter {

    private List<FavorStock> pageItems;

    public StockPagerAdapter(FragmentManager fm, List<FavorStock> items) {
        super(fm);
        pageItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        //判断是股票还是大盘
        return pageItems.get(position).getStockType() == 1 ? MarketFragment.newInstance(pageItems.get(position).getCode(), pageItems.get(position).getName())
                : StockNewFragment.newInstance(pageItems.get(position).getCode(), pageItems.get(position).getName());
    }

    // 页卡数
    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return pageItems == null ? 0 : pageItems.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates to FragmentStatePagerAdapter, which saves the page fragment's state and
        // removes it.
        super.destroyItem(container, position, object);
    }
}
