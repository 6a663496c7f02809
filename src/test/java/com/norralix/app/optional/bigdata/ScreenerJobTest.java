package com.norralix.app.optional.bigdata;

import android.content.Intent;

import com.norralix.app.R;
import com.norralix.app.data.StockConfig;
import com.norralix.app.main.MainActivity;
import com.norralix.app.testing.AppHost;

import backend.Market;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The smart stock screener (tab 1): a chosen condition (price 10-20 yuan) goes into the
 * request by its index, and the live count of the stocks that meet it comes back into the header.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenerJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // the picked sectors are static: start each test with none
        BigDataFragment.industryName = "";
        BigDataFragment.conceptName = "";
        BigDataFragment.areaName = "";
    }

    @After
    public void tearDown() {
        com.norralix.app.util.SPUtil.putString("user_privilege", "");
        // MainActivity.currentTab is static: leave it on the home tab for the next test
        MainActivity.currentTab = 0;
        host.stop();
    }

    @Test
    public void priceConditionCountsTheStocksInThatPriceRange() {
        BigDataFragment screener = openScreener();
        MainActivity main = (MainActivity) screener.getActivity();
        // 主力资金's six options all show, and the WD信号 words stand in the middle of their ovals
        android.widget.ListView rows = screener.getView().findViewById(R.id.big_data_lv);
        android.widget.GridView money = rows.getChildAt(1).findViewById(R.id.big_data_item_values);
        assertTrue(money.getChildCount() == 6 && money.getChildAt(5).getBottom() <= money.getHeight());
        assertEquals(android.view.Gravity.CENTER, ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_data)).getGravity());
        String priceTitle = main.getString(R.string.big_data_data_close);
        boolean found = false;
        for (StockConfig row : screener.conditionItems) {
            if (row.getTitle().equals(priceTitle)) {
                // the third option: a price of 10-20 yuan
                row.setIndex(2);
                row.setSubtitle(row.getItems().get(2));
                found = true;
            }
        }
        assertTrue(found);

        int expected = 0;
        for (Market.Symbol s : host.backend.market.symbols()) {
            double price = host.backend.market.quote(s).price;
            if (!s.isIndex() && price >= 10 && price < 20) {
                expected++;
            }
        }
        BigDataFragment.selectedCount = -1;
        screener.submitCondition(0);
        for (int i = 0; i < 50 && BigDataFragment.selectedCount == -1; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertEquals(expected, BigDataFragment.selectedCount);
        assertTrue(screener.resultHeadText.getText().toString().contains(String.valueOf(expected)));
    }

    @Test
    public void industryPickedInTheSectorDrawerCountsItsStocks() {
        BigDataFragment screener = openScreener();
        MainActivity main = (MainActivity) screener.getActivity();
        // the footer's industry row opens the drawer, which loads the industries
        screener.getView().findViewById(R.id.footer_industry_sector_value).performClick();
        android.support.v4.widget.DrawerLayout drawerLayout =
                (android.support.v4.widget.DrawerLayout) main.findViewById(R.id.drawer_layout);
        BigDataSectorFragment drawer = (BigDataSectorFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.drawer_content);
        for (int i = 0; i < 50 && drawer.sectors.isEmpty(); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        int position = -1;
        for (int i = 0; i < drawer.sectorListView.getAdapter().getCount(); i++) {
            if ("白酒".equals(((com.norralix.app.network.mode.response.BigDataSector)
                    drawer.sectorListView.getAdapter().getItem(i)).getName())) {
                position = i;
            }
        }
        assertTrue("industries listed: " + drawer.sectors.size(), position >= 0);
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30 && !drawerLayout.isDrawerOpen(android.view.Gravity.END); i++) {
            AppHost.idle(Duration.ofMillis(100));
            main.getWindow().getDecorView().draw(frame);
        }
        assertTrue("the sector drawer opened", drawerLayout.isDrawerOpen(android.view.Gravity.END));

        BigDataFragment.selectedCount = -1;
        drawer.sectorListView.performItemClick(null, position, position);
        // closing the drawer puts the industry into the footer and asks for the count; the drawer
        // slides in computeScroll, which runs when the window draws: draw frames meanwhile
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50 && BigDataFragment.selectedCount == -1; i++) {
            AppHost.idle(Duration.ofMillis(100));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertEquals("白酒", BigDataFragment.industrySectorText.getText().toString());
        // the backend replacement's 白酒 industry: 600519 and 000858
        assertEquals(2, BigDataFragment.selectedCount);
    }

    @Test
    public void theMatchesAreShownAndAddedToTheWatchlist() {
        backend.Accounts.User user = com.norralix.app.chat.ChatTestSupport.signIn(host, "13800000051", "选股用户");
        // the screener's results need the VIP privilege 3 (bought on the purchase page): cached
        com.norralix.app.util.SPUtil.putString("user_privilege", "[{\"privilegeType\":3,\"state\":1}]");
        BigDataFragment screener = openScreener();
        MainActivity main = (MainActivity) screener.getActivity();
        // the price bucket of 招商银行 (<5, 5-10, 10-20, >20 yuan) and the stocks in it
        double[] bounds = {5, 10, 20};
        int bucket = bucket(host.backend.market.quote(host.backend.market.get("600036")).price, bounds);
        java.util.Set<String> expected = new java.util.TreeSet<>();
        for (Market.Symbol s : host.backend.market.symbols()) {
            if (!s.isIndex() && bucket(host.backend.market.quote(s).price, bounds) == bucket) {
                expected.add(s.code);
            }
        }
        for (StockConfig row : screener.conditionItems) {
            if (row.getTitle().equals(main.getString(R.string.big_data_data_close))) {
                row.setIndex(bucket);
                row.setSubtitle(row.getItems().get(bucket));
            }
        }
        BigDataFragment.selectedCount = -1;
        screener.submitCondition(0);
        for (int i = 0; i < 50 && BigDataFragment.selectedCount == -1; i++) {
            AppHost.idle(Duration.ofMillis(100));
        }
        assertEquals(expected.size(), BigDataFragment.selectedCount);

        // 查看结果 shows the matches, then the same button adds them all after the confirm
        screener.getView().findViewById(R.id.footer_submit).performClick();
        for (int i = 0; i < 50 && screener.resultFragmentContainer.getVisibility() != android.view.View.VISIBLE; i++) {
            AppHost.idle(Duration.ofMillis(100));
        }
        assertEquals(android.view.View.VISIBLE, screener.resultFragmentContainer.getVisibility());
        assertEquals(expected.size(), screener.stockList.size());
        // 流通市值 in 10k yuan
        Market.Symbol first = host.backend.market.get(screener.stockList.get(0).getStock_code());
        assertEquals(host.backend.market.quote(first).price * first.outstanding, screener.stockList.get(0).getData_outstdmkt(), 1);
        screener.getView().findViewById(R.id.footer_submit).performClick();
        android.support.v7.app.AlertDialog confirm =
                (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        java.util.Set<String> watchlist = new java.util.TreeSet<>();
        for (int i = 0; i < 50 && !watchlist.equals(expected); i++) {
            AppHost.idle(Duration.ofMillis(100));
            watchlist.clear();
            for (java.util.Map<String, Object> f : backend.routes.NetworkRoutes.favorites(host.backend, user.userId)) {
                watchlist.add(String.valueOf(f.get("stock_code")));
            }
        }
        assertEquals(expected, watchlist);
    }

    /** Tab 1 of the main screen, as a tap on it opens it. */
    private BigDataFragment openScreener() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.PARAM_TO_INDEX, 1);
        // MainActivity first shows the static currentTab, then the intent's tab: start on the wanted tab.
        MainActivity.currentTab = 1;
        MainActivity main = host.open(MainActivity.class, intent);
        AppHost.idle(Duration.ofMillis(500));
        BigDataFragment screener = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BigDataFragment) {
                screener = (BigDataFragment) f;
            }
        }
        return screener;
    }

    @Test
    public void valuationCashFlowSignalAndMoodRowsMatchTheirStock() {
        BigDataFragment screener = openScreener();
        // the seed's 贵州茅台: 10-50亿 shares, PE 20-40, PB 4-8, over 1亿 net outflow today; in its last 20 days
        // 观望 most often, 3 days more than a week before, and 做多 2 days fewer
        java.util.Map<String, Integer> chosen = new java.util.HashMap<>();
        chosen.put(screener.getString(R.string.big_data_total_stock), 3);
        chosen.put(screener.getString(R.string.big_data_total_profit), 2);
        chosen.put(screener.getString(R.string.big_data_total_ratio), 3);
        chosen.put(screener.getString(R.string.big_data_money), 5);
        chosen.put(screener.getString(R.string.big_data_wd_key), 2);
        chosen.put("观望", 0);
        chosen.put("做多", 2);
        for (StockConfig row : screener.conditionItems) {
            if (chosen.containsKey(row.getTitle())) {
                row.setIndex(chosen.get(row.getTitle()));
                row.setSubtitle(row.getItems().get(row.getIndex()));
            }
        }
        BigDataFragment.selectedCount = -1;
        screener.submitCondition(0);
        for (int i = 0; i < 50 && BigDataFragment.selectedCount == -1; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertEquals(1, BigDataFragment.selectedCount);
    }

    private static int bucket(double value, double[] bounds) {
        for (int i = 0; i < bounds.length; i++) {
            if (value < bounds[i]) {
                return i;
            }
        }
        return bounds.length;
    }
}
