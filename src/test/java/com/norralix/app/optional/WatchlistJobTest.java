package com.norralix.app.optional;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.testing.AppHost;

import backend.Accounts;
import backend.routes.NetworkRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Job 1: the watchlist tab lists the signed-in user's favourites in the server's order.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static Map<String, Object> favourite(int id, String code, String name) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("stock_code", code);
        row.put("stock_name", name);
        row.put("stock_type", 0);
        return row;
    }

    @Test
    public void watchlistShowsTheFavouritesInOrder() {
        Accounts.User user = ChatTestSupport.signIn(host, "13800000021", "自选用户");
        List<Map<String, Object>> favourites = NetworkRoutes.favorites(host.backend, user.userId);
        favourites.add(favourite(1, "600036", "招商银行"));
        favourites.add(favourite(2, "600519", "贵州茅台"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.PARAM_TO_INDEX, 2);
        // MainActivity first shows the static currentTab, then the intent's tab: start on the wanted tab.
        MainActivity.currentTab = 2;
        MainActivity main = host.open(MainActivity.class, intent);
        PortfolioFragment watchlist = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PortfolioFragment) {
                watchlist = (PortfolioFragment) f;
            }
        }
        for (int i = 0; i < 50 && watchlist.optionalList.size() < 2; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        List<String> names = new ArrayList<>();
        for (StockBoardOptionalValue value : watchlist.optionalList) {
            names.add(value.getStock_name());
        }
        assertEquals(2, names.size());
        assertEquals("招商银行", names.get(0));
        assertEquals("贵州茅台", names.get(1));
    }
}
