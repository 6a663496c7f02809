package com.norralix.app.search;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.StockInfo;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.storage.StockStore;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import backend.Accounts;
import backend.routes.ForumRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stock search: the whole stock list is fetched once, typed letters match code, pinyin initials or name, and a
 * tapped result opens the stock's detail pager at that stock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobTest {
    private AppHost host;
    private Accounts.User me;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        me = host.backend.accounts.loginByThirdParty("qq", "search-me", "小明");
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\"}", User.class));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void pinyinInitialsFindTheStockAndATapOpensItsDetail() throws Exception {
        Activity start = host.launch();
        SearchActivity1.launch(start, 0, "");
        SearchActivity1 search = BoardTesting.follow(host, start, SearchActivity1.class);
        SearchFragment page = BoardTesting.fragments(search, SearchFragment.class).get(0);
        int all = host.backend.market.symbols().size();   // the whole list: every stock and index of the seed
        BoardTesting.until(() -> page.searchAdapter.getCount() == all);
        assertEquals(all, StockStore.getAllStocks().size());

        AutoCompleteTextView input = search.getSearchInput();
        // the stock tab shows one box, and 导入 says what it does
        assertEquals(View.GONE, search.getEditText().getVisibility());
        assertEquals("导入", ((TextView) search.findViewById(R.id.tv_import)).getText().toString());
        input.requestFocus();   // the finger in the box: its suggestions drop down under it
        input.setText("gzmt");
        BoardTesting.until(() -> page.searchAdapter.getCount() == 1);

        StockInfo found = (StockInfo) page.searchAdapter.getItem(0);
        BoardTesting.until(() -> search.findViewById(R.id.iv_search_back).getHeight() > 0 && search.getDeleteButton().getHeight() > 0);
        assertEquals("贵州茅台", found.getStockName());
        // 清除 lies on the clear control, and a finger on it empties the box
        assertEquals("清除", AppHost.wordOn(search.getDeleteButton()));
        TextView clear = AppHost.word(search.getDeleteButton().getRootView(), "清除");
        AppHost.tap(clear);
        assertEquals("", input.getText().toString());
        // with the box empty, the control goes and its word with it
        BoardTesting.until(() -> search.getDeleteButton().getVisibility() == View.GONE);
        AppHost.idle(Duration.ofMillis(100));
        assertFalse(clear.getGlobalVisibleRect(new android.graphics.Rect()));

        // the code matches too, anywhere in it
        input.setText("0519");
        BoardTesting.until(() -> page.searchAdapter.getCount() == 1);
        View row = page.searchAdapter.getView(0, null, new FrameLayout(search));
        assertEquals("600519", ((TextView) row.findViewById(R.id.search_item_stock_code)).getText().toString());
        // the row's + adds the stock to my watchlist
        row.findViewById(R.id.search_item_stock_add).performClick();
        BoardTesting.until(() -> backend.routes.NetworkRoutes.favorites(host.backend, me.userId).stream()
                .anyMatch(f -> String.valueOf(f.get("stockCode")).startsWith("600519")
                        || String.valueOf(f.get("stock_code")).startsWith("600519")));

        // a finger on the suggestion's row opens the stock; a tap the row missed would write the item into the box
        BoardTesting.until(input::isPopupShowing);
        View shown = ((ListPopupWindow) ReflectionHelpers.getField(input, "mPopup")).getListView().getChildAt(0);
        hasWord(shown, R.id.search_item_stock_add, "加自选");
        hasWord(shown, R.id.search_item_stock_stare, "盯盘");
        AppHost.tap(shown);
        assertEquals("0519", input.getText().toString());

        assertEquals(PortfolioDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        int index = 0;
        List<FavorStock> pager = StockStore.getStockDetail().getToDetailList();
        for (int i = 0; i < pager.size(); i++) {
            if (pager.get(i).getCode().startsWith("600519")) {
                index = i;
            }
        }
        assertEquals("600519.SH", pager.get(index).getCode());
        // and it is remembered in the search history
        assertEquals("600519.SH", StockStore.getHistoryStocks().get(0).getStockCode());
        // the next search shows it under the history
        SearchActivity1.launch(start, 0, "");
        SearchActivity1 again = BoardTesting.follow(host, start, SearchActivity1.class);
        SearchFragment next = BoardTesting.fragments(again, SearchFragment.class).get(0);
        assertEquals(1, next.historyAdapter.getCount());
        assertTrue(next.getView().findViewById(R.id.lv_stocklist_history).getHeight() > 0);
        assertEquals("贵州茅台", ((StockInfo) next.historyAdapter.getItem(0)).getStockName());
        AppHost.idle(Duration.ofMillis(100));
    }

    /** The row's control has room, and its word stands on it. */
    private static void hasWord(View row, int id, String word) {
        View control = row.findViewById(id);
        ArrayList<View> found = new ArrayList<>();
        ((View) control.getParent()).findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(word, control.getWidth() > 0 && control.getHeight() > 0 && found.size() == 1);
    }

    @Test
    public void theUserTabFindsUsersByNameAndOpensTheirPage() throws Exception {
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "search-other", "老张");
        Activity start = host.launch();
        // following nobody, the tab says so
        SearchActivity1.launch(start, 1, "");
        SearchActivity1 first = BoardTesting.follow(host, start, SearchActivity1.class);
        BoardTesting.until(() -> first.findViewById(R.id.ll_empty_search).isShown());
        AppHost.word(first.findViewById(R.id.ll_empty_search), "还没有关注任何人");
        AppHost.tap(first.findViewById(R.id.iv_search_back));
        assertTrue(first.isFinishing());

        ForumRoutes.Forum forum = host.backend.state("forum", ForumRoutes.Forum::new);
        synchronized (forum) {
            forum.follows.computeIfAbsent(me.userId, k -> new HashSet<>()).add(other.userId);
        }
        SearchActivity1.launch(start, 1, "");
        SearchActivity1 search = BoardTesting.follow(host, start, SearchActivity1.class);
        PersonSearchFragment people = BoardTesting.fragments(search, PersonSearchFragment.class).get(0);
        View root = people.getView();
        search.getEditText().setText("老");
        BoardTesting.until(() -> !people.searchUsers.isEmpty());
        assertEquals("老张", people.searchUsers.get(0).getNickName());
        assertTrue(root.findViewById(R.id.rc).getHeight() > 0);
        assertFalse(root.findViewById(R.id.rcFoucs).isShown());   // typing: the results alone
        // 清除 takes the results away and brings back the followed list under its heading
        AppHost.tap(AppHost.word(search.getDeleteButton().getRootView(), "清除"));
        assertFalse(root.findViewById(R.id.rc).isShown());
        AppHost.word(root, "我的关注");
        AppHost.word(root.findViewById(R.id.rcFoucs), "老张");
        search.getEditText().setText("老");

        new SearchResultClickListener(people).onItemClick(people.searchAdapter, null, 0);   // the row tap
        android.content.Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(com.norralix.app.articles.ui.PersonCenterActivity1.class.getName(), page.getComponent().getClassName());
        assertEquals(true, search.isFinishing());
        assertEquals(other.userId, page.getExtras().getInt(page.getExtras().keySet().stream()
                .filter(k -> page.getExtras().get(k) instanceof Integer).findFirst().get()));
    }
}
