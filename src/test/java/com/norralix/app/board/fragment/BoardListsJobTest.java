/*
 * Runs the board lists end to end against the backend. The first test uses the live-feed tabs of
 * marketQuotationsActivity, XiaoWoFragment instances told apart by their xiaowocaopan argument. It
 * checks their rows, column layout, paging and header counts, then the rising constituents in
 * IndexInfoActivity's hangqingFragment. The second test seeds watchlists directly into the
 * backend's favourites lists through NetworkRoutes.favorites. It views another user's list, then
 * deletes and pins on one's own through the popup menu. Each change is checked both on screen and
 * in the backend's list.
 */
package com.norralix.app.board.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.activity.marketQuotationsActivity;
import com.norralix.app.articles.ui.OptionalActivity;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.mvp.View.ViewImpl.IndexInfoActivity;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.Market;
import backend.routes.NetworkRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The live-feed boards and their paging, the index constituents, another user's watchlist, and delete and
 * pin on one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardListsJobTest {
    /**
     * A fresh host per test, stopped in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void liveFeedPagesAndIndexConstituentsList() throws Exception {
        // Theme mode 1 is set before launch; the contrast checks below treat it as the dark theme.
        SPUtil.putInt(com.norralix.app.util.ControlUtil.THEME_MODE, 1);
        Activity start = host.launch();
        // The feed is opened with the pagername extra "持仓".
        marketQuotationsActivity feed = host.open(marketQuotationsActivity.class,
                new Intent(start, marketQuotationsActivity.class).putExtra("pagername", "持仓"));
        ((android.support.v4.view.ViewPager) feed.findViewById(R.id.vp_market)).setCurrentItem(2);
        // The tab is found by its argument rather than by its place in the pager. If several
        // match, the last one wins.
        XiaoWoFragment hold = null;
        for (XiaoWoFragment f : BoardTesting.fragments(feed, XiaoWoFragment.class)) {
            if ("hold".equals(f.getArguments().getString("xiaowocaopan"))) {
                hold = f;
            }
        }
        // An effectively final copy, so the lambda can read it.
        XiaoWoFragment holdList = hold;
        BoardTesting.until(() -> !holdList.stockList.isEmpty());
        // The row count is kept so the paging steps below can show that it does not change.
        int rows = hold.stockList.size();
        // dark theme: a row's name and the 名称 header read on the dark ground
        int ground = AppHost.windowGround(feed);
        // 4.5 is the WCAG contrast minimum for normal text, measured against the window's ground
        // color.
        for (TextView text : new TextView[]{hold.leftContainerRecyclerView.getChildAt(0).findViewById(R.id.tv_board_item_name),
                hold.getView().findViewById(R.id.tvLeftTitle)}) {
            assertTrue(ColorUtils.calculateContrast(text.getCurrentTextColor(), ground) > 4.5);
        }
        // the row's cells under the titles: 盯盘 first, 主力净流入 before 涨跌, 市盈 price / earnings per share
        List<View> cells = BoardTesting.cellsUnderTitles(hold.rightTitleRecyclerView, hold.rightContainerRecyclerView);
        assertEquals(R.id.ll_board_stare, cells.get(0).getId());
        assertEquals(R.id.tv_main_net_in, cells.get(3).getId());
        assertEquals(R.id.tv_board_item_price_rose, cells.get(4).getId());
        // The expected 市盈 value is the backend quote's price divided by the symbol's eps, for the
        // first row. It is compared to the cell's text within 0.01.
        Market.Symbol first = host.backend.market.find(hold.stockList.get(0).getStock_code());
        assertEquals(host.backend.market.quote(first).price / first.eps,
                Float.parseFloat(((TextView) cells.get(6)).getText().toString()), 0.01);
        // Every row on the hold tab carries wd_code 3.
        for (StockBoardValue v : hold.stockList) {
            assertEquals(3, v.getWd_code());
        }
        // a page past the end adds nothing and keeps the rows; page 1 again replaces them
        hold.loadBoardPage("hold", 2);
        AppHost.idle(java.time.Duration.ofSeconds(1));
        assertEquals(rows, hold.stockList.size());
        hold.loadBoardPage("hold", 1);
        AppHost.idle(java.time.Duration.ofSeconds(1));
        assertEquals(rows, hold.stockList.size());
        // the header counts the stocks of each tab (a tab loads when shown)
        int[] headers = {R.id.buy, R.id.sell, R.id.hold, R.id.kongcang, R.id.tingpai};
        for (XiaoWoFragment tab : BoardTesting.fragments(feed, XiaoWoFragment.class)) {
            String signal = tab.getArguments().getString("xiaowocaopan");
            // The signal gives the tab's position. Selecting that tab makes it load, and its
            // header must then read the row count followed by 支.
            int position = java.util.Arrays.asList("buy", "sell", "hold", "clear", "stop").indexOf(signal);
            ((android.support.v4.view.ViewPager) feed.findViewById(R.id.vp_market)).setCurrentItem(position);
            TextView header = feed.findViewById(headers[position]);
            BoardTesting.until(() -> header.getText().toString().equals(tab.stockList.size() + "支"));
        }

        // 上涨: the constituents that rose, the biggest gain first
        IndexInfoActivity index = host.open(IndexInfoActivity.class, new Intent(start, IndexInfoActivity.class));
        // The rising tab is the fragment whose argument is "increase".
        hangqingFragment up = null;
        for (hangqingFragment f : BoardTesting.fragments(index, hangqingFragment.class)) {
            if ("increase".equals(f.getArguments().getString("xiaowocaopan"))) {
                up = f;
            }
        }
        hangqingFragment rising = up;
        BoardTesting.until(() -> !rising.stocks.isEmpty());
        // Each gain must be positive and no larger than the one before it.
        for (int i = 0; i < up.stocks.size(); i++) {
            assertTrue(up.stocks.get(i).getData_percent() > 0);
            if (i > 0) {
                assertTrue(up.stocks.get(i - 1).getData_percent() >= up.stocks.get(i).getData_percent());
            }
        }
        assertEquals(R.id.tv_main_net_in,
                BoardTesting.cellsUnderTitles(up.rightTitleRecyclerView, up.rightContainerRecyclerView).get(3).getId());
        assertTrue(ColorUtils.calculateContrast(up.tvLeftTitle.getCurrentTextColor(), AppHost.windowGround(index)) > 4.5);
    }

    /**
     * One favourite entry as the backend's list holds it. Only id, code and name differ between
     * calls.
     */
    private static Map<String, Object> favourite(int id, String code, String name) {
        Map<String, Object> f = new HashMap<>();
        f.put("id", id);
        f.put("stock_code", code);
        f.put("stock_name", name);
        f.put("stock_type", 0);
        f.put("favorType", 0);
        return f;
    }

    @Test
    public void anotherUsersWatchlistShowsAndOnesOwnDeletesAndPins() throws Exception {
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "boards-other", "老王");
        // The other user's watchlist is seeded straight into the backend, with no request made.
        NetworkRoutes.favorites(host.backend, other.userId).add(favourite(901, "600036", "招商银行"));
        Accounts.User me = host.backend.accounts.loginByThirdParty("qq", "boards-me", "我");
        // mine is the backend's own list, so the asserts on its size and order see the server's
        // changes.
        List<Map<String, Object>> mine = NetworkRoutes.favorites(host.backend, me.userId);
        mine.add(favourite(902, "600519", "贵州茅台"));
        mine.add(favourite(903, "000858", "五粮液"));
        mine.add(favourite(904, "300750", "宁德时代"));
        // The login is stored before launch, so the app's requests are sent as this user.
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        Activity start = host.launch();

        // The list is opened with the other user's id and name, and its title reads 老王的自选.
        OptionalActivity.start(start, other.userId, "老王");
        OptionalActivity theirs = BoardTesting.follow(host, start, OptionalActivity.class);
        OptionalFragment their = BoardTesting.fragments(theirs, OptionalFragment.class).get(0);
        BoardTesting.until(() -> !their.stockList.isEmpty());
        assertEquals("招商银行", their.stockList.get(0).getStock_name());
        assertTrue(AppHost.visibleTexts(theirs).contains("老王的自选"));
        assertEquals("返回", AppHost.wordOn(theirs.findViewById(R.id.back)));
        // no 盯盘 title on another's list: its cell is not shown and 最新 comes first
        assertEquals(R.id.tv_board_item_price,
                BoardTesting.cellsUnderTitles(their.rightTitleRecyclerView, their.rightContainerRecyclerView).get(0).getId());

        // Passing -1 and null opens the signed-in user's own list.
        OptionalActivity.start(start, -1, null);
        OptionalActivity own = BoardTesting.follow(host, start, OptionalActivity.class);
        OptionalFragment list = BoardTesting.fragments(own, OptionalFragment.class).get(0);
        BoardTesting.until(() -> list.stockList.size() == 3);
        // In the popup menu, item 0 deletes and item 1 pins.
        ListView menu = list.popupWindow.getContentView().findViewById(R.id.pop_list);
        // 删除 the first
        list.longClickPosition = 0;
        menu.performItemClick(null, 0, 0);
        BoardTesting.until(() -> list.stockList.size() == 2);
        assertEquals(2, mine.size());
        // 置顶 the last
        list.longClickPosition = 1;
        menu.performItemClick(null, 1, 1);
        BoardTesting.until(() -> "300750".equals(list.stockList.get(0).getStock_code()));
        assertEquals("300750", mine.get(0).get("stock_code"));
        // 置顶 the dearest while the list is sorted by 最新: the reload comes unsorted, the pinned stock first
        BoardTesting.tapRow(list.rightTitleRecyclerView, 1);
        StockBoardOptionalValue dearest = list.stockList.get(0);
        list.longClickPosition = 0;
        menu.performItemClick(null, 1, 1);
        // The wait ends once no row is the old object, which shows that the list was reloaded and
        // not merely reordered.
        BoardTesting.until(() -> list.stockList.stream().noneMatch(v -> v == dearest));
        assertEquals(dearest.getStock_code(), mine.get(0).get("stock_code"));
        // After the pin, the dearest stock is first both on screen and in the backend's list.
        assertEquals(dearest.getStock_code(), list.stockList.get(0).getStock_code());
    }
}
