package com.norralix.app.home;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.norralix.app.R;
import com.norralix.app.home.menu.PlateInfo;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab from the program's start: the function grid in its kept order, the popularity tiles and the
 * news, all from the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private HomeFragment2 homeTab() throws Exception {
        Activity main = host.launch();
        AppHost.idle(Duration.ofSeconds(2));
        return (HomeFragment2) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    private static String title(HomeFragment2 home, int position) {
        return ((PlateInfo) home.homeButtonAdapter.getItem(position)).getTitle();
    }

    @Test
    public void homeTabShowsTheGridTheTilesAndTheNews() throws Exception {
        HomeFragment2 home = homeTab();
        assertEquals(15, home.homeButtonAdapter.getCount());
        assertEquals(home.getString(R.string.home_use), title(home, 0));

        String texts = AppHost.visibleTexts(home.getActivity()).toString();
        // news of the first channel and the best stock of the live popularity board
        assertTrue(texts, texts.contains("收涨") || texts.contains("收跌"));
        assertTrue(texts, texts.contains("招商银行") || texts.contains("贵州茅台") || texts.contains("五粮液") || texts.contains("宁德时代"));
    }

    @Test
    public void aRearrangedGridIsKeptForTheNextStart() throws Exception {
        HomeFragment2 home = homeTab();
        String first = title(home, 0);
        String second = title(home, 1);
        new HomeFragment2ButtonRearranger(home).onRearrange(0, 2);
        assertEquals(second, title(home, 0));
        assertEquals(first, title(home, 2));

        host.stop();
        host = AppHost.start();
        HomeFragment2 again = homeTab();
        assertEquals(second, title(again, 0));
        assertEquals(first, title(again, 2));
    }
}
