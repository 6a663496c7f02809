/*
 * Checks the watchlist tab and its edit screen on Robolectric against the backend that AppHost
 * starts. Each test signs a user in and adds favourite rows to the list that
 * NetworkRoutes.favorites returns; the app loads them, and later calls read what it saved or
 * deleted. The tab opens by setting the static MainActivity.currentTab to 2 along with the intent
 * extra, and tearDown sets it back to 0. The tests find the PortfolioFragment, idle until its list
 * fills, then check order, columns, colours, sorting, pinning and deleting; two tests feed the
 * editor through StockBoardUtil.setOptionalValues instead.
 */
package com.norralix.app.optional;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

import backend.Accounts;
import backend.Market;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The watchlist tab lists the signed-in user's favourites in the server's order, and a
 * column title sorts them by that column.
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
        // MainActivity.currentTab is static: leave it on the home tab for the next test
        MainActivity.currentTab = 0;
        host.stop();
    }

    /**
     * One favourite as the backend keeps it: an id, the stock code and name, and a stock type of
     * 0.
     */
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
        // These rows must be in place before the tab opens, since the tab loads them from the
        // backend when it starts.
        List<Map<String, Object>> favourites = NetworkRoutes.favorites(host.backend, user.userId);
        favourites.add(favourite(1, "600036", "招商银行"));
        favourites.add(favourite(2, "600519", "贵州茅台"));
        // Theme mode 1 is the dark theme that the colour checks below rely on.
        SPUtil.putInt(ControlUtil.THEME_MODE, 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.PARAM_TO_INDEX, 2);
        // MainActivity first shows the static currentTab, then the intent's tab: start on the wanted tab.
        MainActivity.currentTab = 2;
        MainActivity main = host.open(MainActivity.class, intent);
        PortfolioFragment watchlist = null;
        // Keeps the last PortfolioFragment in the activity's list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PortfolioFragment) {
                watchlist = (PortfolioFragment) f;
            }
        }
        // The favourites arrive over the network, so the test idles up to 50 times 200 ms, about
        // 10 seconds, until both rows are loaded.
        for (int i = 0; i < 50 && watchlist.optionalList.size() < 2; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        List<String> names = new ArrayList<>();
        for (StockBoardOptionalValue value : watchlist.optionalList) {
            names.add(value.getStock_name());
        }
        assertEquals(2, names.size());
        // the main tab has no way back, so shows no back
        assertFalse(watchlist.getView().findViewById(R.id.back).isShown());
        // Same order as added on the backend: the tab shows the server's order and does not sort
        // it.
        assertEquals("招商银行", names.get(0));
        assertEquals("贵州茅台", names.get(1));
        // the row's cells under the titles: 盯盘 first, 主力净流入 before 涨跌, 市盈 price / earnings per share
        List<View> cells = BoardTesting.cellsUnderTitles(watchlist.rightTitleRecyclerView, watchlist.rightContainerRecyclerView);
        assertEquals(R.id.ll_board_stare, cells.get(0).getId());
        assertEquals(R.id.tv_main_net_in, cells.get(3).getId());
        Market.Symbol first = host.backend.market.find("600036");
        // The cell at index 6 must equal the backend's price divided by the symbol's eps, within
        // 0.01; a price of 30 with eps 2 must read 15.
        assertEquals(host.backend.market.quote(first).price / first.eps,
                Float.parseFloat(((TextView) cells.get(6)).getText().toString()), 0.01);
        // dark theme: a row's name and figures read on the tab's ground (the window's where the tab has none)
        Drawable tab = watchlist.getView().getBackground();
        // The tab's background is read as a ColorDrawable when it has one; otherwise the window's
        // colour is the ground.
        int ground = tab != null ? ((ColorDrawable) tab).getColor() : AppHost.windowGround(main);
        TextView name = watchlist.leftContainerRecyclerView.getChildAt(0).findViewById(R.id.tv_board_item_name);
        for (TextView text : new TextView[]{name, (TextView) cells.get(6)}) {
            // Both the name and the figure need a contrast ratio above 4.5 against that ground.
            assertTrue(ColorUtils.calculateContrast(text.getCurrentTextColor(), ground) > 4.5);
        }
    }

    @Test
    public void tappingThePriceTitleSortsByPriceThenTheOtherWay() {
        Accounts.User user = ChatTestSupport.signIn(host, "13800000022", "排序用户");
        List<Map<String, Object>> favourites = NetworkRoutes.favorites(host.backend, user.userId);
        favourites.add(favourite(1, "600036", "招商银行"));
        favourites.add(favourite(2, "600519", "贵州茅台"));
        favourites.add(favourite(3, "000858", "五粮液"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.PARAM_TO_INDEX, 2);
        MainActivity.currentTab = 2;
        MainActivity main = host.open(MainActivity.class, intent);
        PortfolioFragment watchlist = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PortfolioFragment) {
                watchlist = (PortfolioFragment) f;
            }
        }
        for (int i = 0; i < 50 && watchlist.optionalList.size() < 3; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        // the backend's prices, highest first
        List<String> byPrice = new ArrayList<>();
        // The backend market keys symbols with an exchange prefix, sh or sz, so the codes are
        // looked up in that form.
        for (String code : new String[]{"sh600036", "sh600519", "sz000858"}) {
            byPrice.add(code);
        }
        // Comparing b to a sorts from highest price to lowest; prices of 10, 40 and 25 give the
        // order 40, 25, 10.
        byPrice.sort((a, b) -> Double.compare(host.backend.market.quote(host.backend.market.get(b)).price,
                host.backend.market.quote(host.backend.market.get(a)).price));
        List<String> highFirst = new ArrayList<>();
        for (String code : byPrice) {
            // Turned back into names, since the tab's list is compared by stock name.
            highFirst.add(host.backend.market.get(code).name);
        }

        // column 1 is 最新 (the price): the first tap sorts high to low, the second low to high
        watchlist.rightTitleRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(highFirst, names(watchlist));
        // the titles are laid out again after the tap (the sort arrow moved)
        AppHost.idle(Duration.ofMillis(100));
        // A second tap on the same title reverses the order, so the expected list is the
        // high-first one reversed.
        watchlist.rightTitleRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        java.util.Collections.reverse(highFirst);
        assertEquals(highFirst, names(watchlist));
    }

    private static List<String> names(PortfolioFragment watchlist) {
        List<String> names = new ArrayList<>();
        for (StockBoardOptionalValue value : watchlist.optionalList) {
            names.add(value.getStock_name());
        }
        return names;
    }

    @Test
    public void editingPinsAStockAndSavesTheOrder() {
        Accounts.User user = ChatTestSupport.signIn(host, "13800000023", "编辑用户");
        List<Map<String, Object>> favourites = NetworkRoutes.favorites(host.backend, user.userId);
        favourites.add(favourite(1, "600036", "招商银行"));
        favourites.add(favourite(2, "600519", "贵州茅台"));
        favourites.add(favourite(3, "000858", "五粮液"));

        // openEditor returns the edit screen with all three favourites as rows.
        redactActivity editor = openEditor();
        // getGlobalVisibleRect returns true only when some part of the view is on screen.
        assertTrue("the back button shows", editor.findViewById(com.norralix.app.R.id.back).getGlobalVisibleRect(new android.graphics.Rect()));
        android.widget.ListView rows = (android.widget.ListView) editor.findViewById(com.norralix.app.R.id.edit_dlv);
        assertEquals(3, rows.getAdapter().getCount());
        // select-all, delete, pin and drag say what they do; the only tick boxes beside 全选 are the rows'
        assertTrue(AppHost.visibleTexts(editor).containsAll(List.of("全选", "删除", "置顶", "拖动")));
        // The first cb_select found sits two levels inside the ListView, so it is a row's tick box
        // and not one beside 全选.
        assertSame(rows, editor.findViewById(com.norralix.app.R.id.cb_select).getParent().getParent());
        // pin the third row (五粮液), then 完成 saves the order
        View third = rows.getChildAt(2);
        // 置顶 on the third row moves it to the top of the editor's list before the save.
        third.findViewById(com.norralix.app.R.id.toTop).performClick();
        editor.findViewById(com.norralix.app.R.id.tv_comp).performClick();
        // The screen may finish only after the save's reply, so the test idles up to 50 times 100
        // ms, about 5 seconds.
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) {
            AppHost.idle(Duration.ofMillis(100));
        }
        assertTrue("the screen closes once the order is saved", editor.isFinishing());
        List<String> saved = new ArrayList<>();
        for (Map<String, Object> f : NetworkRoutes.favorites(host.backend, user.userId)) {
            saved.add((String) f.get("stock_code"));
        }
        // The pinned stock comes first, and the other two keep their old order behind it.
        assertEquals(java.util.Arrays.asList("000858", "600036", "600519"), saved);
    }

    @Test
    public void editingDeletesTheTickedStocks() {
        Accounts.User user = ChatTestSupport.signIn(host, "13800000024", "删除用户");
        List<Map<String, Object>> favourites = NetworkRoutes.favorites(host.backend, user.userId);
        favourites.add(favourite(1, "600036", "招商银行"));
        favourites.add(favourite(2, "600519", "贵州茅台"));
        favourites.add(favourite(3, "000858", "五粮液"));
        redactActivity editor = openEditor();
        android.widget.ListView rows = (android.widget.ListView) editor.findViewById(com.norralix.app.R.id.edit_dlv);
        // tick the first and the third row, delete, confirm
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        editor.findViewById(com.norralix.app.R.id.tv_item_delete).performClick();
        // The delete button asks for confirmation in an AlertDialog; its positive button sends the
        // delete.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the reply has removed the two ticked rows from the adapter.
        for (int i = 0; i < 50 && editor.adapter.items.size() != 1; i++) {
            AppHost.idle(Duration.ofMillis(100));
        }
        assertEquals(1, editor.adapter.items.size());
        assertEquals("600519", editor.adapter.items.get(0).getStock_code());
        List<String> left = new ArrayList<>();
        for (Map<String, Object> f : NetworkRoutes.favorites(host.backend, user.userId)) {
            left.add((String) f.get("stock_code"));
        }
        // The backend list has lost the same two rows, so the delete reached the server.
        assertEquals(java.util.Collections.singletonList("600519"), left);
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheStocks() {
        Accounts.User user = ChatTestSupport.signIn(host, "13800000025", "拒删用户");
        List<Map<String, Object>> favourites = NetworkRoutes.favorites(host.backend, user.userId);
        favourites.add(favourite(1, "600036", "招商银行"));
        favourites.add(favourite(2, "600519", "贵州茅台"));
        favourites.add(favourite(3, "000858", "五粮液"));
        redactActivity editor = openEditor();
        android.widget.ListView rows = (android.widget.ListView) editor.findViewById(R.id.edit_dlv);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        editor.findViewById(R.id.tv_item_delete).performClick();
        // the session ends before the user confirms, so the server answers 401
        host.backend.accounts.logout(host.backend.accounts.token(user));
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal shows as a toast, so the test waits until one appears.
        BoardTesting.until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("删除失败!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // On failure the loading dialog closes, all three rows stay and the first row stays
        // ticked, so the button still counts 1.
        assertFalse(editor.loadingDialog.isShowing());
        assertEquals(3, editor.adapter.items.size());
        assertEquals("删除(1)", ((TextView) editor.findViewById(R.id.tv_item_delete)).getText().toString());
    }

    @Test
    public void aTapBelowTheRowsTicksNoRow() {
        // A one-row list built with Gson and handed to StockBoardUtil, which the edit screen shows
        // without the tab being opened.
        List<StockBoardOptionalValue> one = new ArrayList<>();
        one.add(new com.google.gson.Gson().fromJson("{\"id\":1,\"stock_code\":\"600036\",\"stock_name\":\"招商银行\"}",
                StockBoardOptionalValue.class));
        com.norralix.app.board.StockBoardUtil.setOptionalValues(one);
        redactActivity editor = host.open(redactActivity.class, new Intent(RuntimeEnvironment.getApplication(), redactActivity.class));
        android.widget.ListView rows = (android.widget.ListView) editor.findViewById(R.id.edit_dlv);
        // a finger on the row's name ticks it; one on the empty space under the row ticks nothing
        View name = rows.getChildAt(0).findViewById(R.id.tv_home_board_item_name);
        int[] at = new int[2];
        int[] list = new int[2];
        name.getLocationInWindow(at);
        rows.getLocationInWindow(list);
        // Turns the name's window position into the list's own coordinates: the name's window x
        // and y minus the list's, then 2 px in and half the name's height down.
        touch(rows, at[0] - list[0] + 2, at[1] - list[1] + name.getHeight() / 2);
        assertTrue(editor.adapter.items.get(0).getChecked());
        // 2 px above the list's bottom edge is below the single row.
        touch(rows, at[0] - list[0] + 2, rows.getHeight() - 2);
        // Still ticked after the tap below, so that tap did not reach the row.
        assertTrue(editor.adapter.items.get(0).getChecked());
    }

    /**
     * Sends a press and a release at the same point, then idles so that any click the view posts
     * on release gets to run.
     */
    private static void touch(View view, float x, float y) {
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        AppHost.idle(Duration.ofMillis(100));
    }

    @Test
    public void savingAnEmptyEditListLeavesTheScreenOpen() {
        // With no favourites at all, 完成 must not close the screen.
        com.norralix.app.board.StockBoardUtil.setOptionalValues(new ArrayList<StockBoardOptionalValue>());
        redactActivity editor = host.open(redactActivity.class, new Intent(RuntimeEnvironment.getApplication(), redactActivity.class));
        editor.findViewById(R.id.tv_comp).performClick();
        assertFalse(editor.isFinishing());
    }

    /** Opens the watchlist tab, waits for its 3 rows, and opens the edit screen by 编辑. */
    private redactActivity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.PARAM_TO_INDEX, 2);
        MainActivity.currentTab = 2;
        MainActivity main = host.open(MainActivity.class, intent);
        PortfolioFragment watchlist = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PortfolioFragment) {
                watchlist = (PortfolioFragment) f;
            }
        }
        for (int i = 0; i < 50 && watchlist.optionalList.size() < 3; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        // 编辑 starts the editor through an Intent, which Robolectric only records, so the test
        // reads it back and opens the activity itself through the host.
        watchlist.getView().findViewById(com.norralix.app.R.id.tvedit).performClick();
        Intent edit = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        redactActivity editor = host.open(redactActivity.class, edit);
        // A short idle lets the editor show its rows before the test reads them.
        AppHost.idle(Duration.ofMillis(200));
        return editor;
    }
}
