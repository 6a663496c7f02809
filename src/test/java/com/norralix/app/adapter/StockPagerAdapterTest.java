/*
 * Builds a two-item list, one entry of stock type 0 and one of type 1, and checks that
 * StockPagerAdapter makes one page per entry: StockNewFragment for the first and MarketFragment
 * for the second.
 */
package com.norralix.app.adapter;

import android.support.v4.app.FragmentActivity;

import com.norralix.app.model.FavorStock;
import com.norralix.app.stockdetail.MarketFragment;
import com.norralix.app.stockdetail.StockNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A watchlist row opens PortfolioDetailActivity, which pages the whole list through StockPagerAdapter: a stock
 * gets the stock page, an index (stock type 1) the market page.
 */
@RunWith(RobolectricTestRunner.class)
public class StockPagerAdapterTest {

    /**
     * Sets only the code, the name and the stock type; every other field keeps its default value.
     */
    private static FavorStock stock(String code, String name, int type) {
        FavorStock stock = new FavorStock();
        stock.setCode(code);
        stock.setName(name);
        stock.setStockType(type);
        return stock;
    }

    @Test
    public void watchlistMixingAStockAndAnIndexPagesEachToItsOwnScreen() {
        List<FavorStock> items = new ArrayList<>();
        items.add(stock("600519", "贵州茅台", 0));
        items.add(stock("000001", "上证指数", 1));
        // setup() runs the activity up to the resumed state, so its support fragment manager is
        // ready for the adapter.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StockPagerAdapter adapter = new StockPagerAdapter(activity.getSupportFragmentManager(), items);

        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof StockNewFragment);
        assertTrue(adapter.getItem(1) instanceof MarketFragment);
    }
}
