package com.norralix.app.mvp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.mvp.View.ViewImpl.IndexActivity;
import com.norralix.app.mvp.Model.IndexModel;
import com.norralix.app.mvp.View.ViewImpl.IndexInfoActivity;
import com.norralix.app.network.mode.response.ResponseIndexbroadcastinfo;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market overview lists the indices and counts the stocks that stand up, limit up, flat, down and
 * limit down at the last minute.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexJobTest {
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
    public void overviewCountsEveryStockOnce() throws Exception {
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        Activity main = host.launch();
        IndexActivity index = host.open(IndexActivity.class, new Intent(main, IndexActivity.class));
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < 75 && counts.size() < 5; i++) {
            AppHost.idle(Duration.ofMillis(200));
            counts.clear();
            for (String text : AppHost.visibleTexts(index)) {
                if (text.matches("\\d+支")) {
                    counts.add(Integer.parseInt(text.substring(0, text.length() - 1)));
                }
            }
        }
        assertEquals(5, counts.size());
        int stocks = 0;
        for (backend.Market.Symbol s : host.backend.market.symbols()) {
            if (!s.isIndex()) {
                stocks++;
            }
        }
        assertEquals(stocks, counts.stream().mapToInt(Integer::intValue).sum());
        assertTrue(AppHost.visibleTexts(index).contains(host.backend.market.find("sh000001").name));
        // an index card names its index above its figures
        android.view.View card = ((android.support.v7.widget.RecyclerView) index.findViewById(R.id.rv_dapan_index)).getChildAt(0);
        assertTrue(card.findViewById(R.id.tvindex_name1).getBottom() <= card.findViewById(R.id.tvincrease_rate1).getTop());
        // the buttons, the count rows and the index grid show; the 上涨 row opens the lists, whose buttons show
        for (int id : new int[]{R.id.bt_plant_hot_back, R.id.golden_stock_search, R.id.ll_up, R.id.ll_down, R.id.ll_hold,
                R.id.ll_upstop, R.id.ll_downstop, R.id.rv_dapan_index}) {
            assertTrue(index.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        // each count stands beside its word
        String[] words = {"上涨", "下跌", "平盘", "涨停", "跌停"};
        int[] rows = {R.id.ll_up, R.id.ll_down, R.id.ll_hold, R.id.ll_upstop, R.id.ll_downstop};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = index.findViewById(rows[i]);
            assertEquals(words[i], ((TextView) row.getChildAt(0)).getText().toString());
            assertTrue(row.getChildAt(1).getLeft() >= row.getChildAt(0).getRight());
        }
        // 搜索 stands beside its square, here and on the lists with 说明; a finger opens the search and the explanation
        android.view.View search = index.findViewById(R.id.golden_stock_search);
        assertEquals(search.getRight(), AppHost.word((android.view.View) search.getParent(), "搜索").getLeft());
        AppHost.tap(search);
        assertEquals(SearchActivity1.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        index.findViewById(R.id.ll_up).performClick();
        Activity lists = host.open(IndexInfoActivity.class, shadowOf(index).getNextStartedActivity());
        for (int id : new int[]{R.id.ivExplain, R.id.golden_stock_search}) {
            android.view.View square = lists.findViewById(id);
            assertEquals(square.getRight(), AppHost.word((android.view.View) square.getParent(), id == R.id.ivExplain ? "说明" : "搜索").getLeft());
            AppHost.tap(square);
            assertEquals(id == R.id.ivExplain ? WebNormalActivity.class.getName() : SearchActivity1.class.getName(),
                    shadowOf(lists).getNextStartedActivity().getComponent().getClassName());
        }
        // the title's back, explain and search stand in one row above the tabs
        Rect back = new Rect();
        lists.findViewById(R.id.bt_plant_hot_back).getGlobalVisibleRect(back);
        for (int id : new int[]{R.id.golden_stock_search, R.id.ivExplain}) {
            Rect icon = new Rect();
            assertTrue(lists.findViewById(id).getGlobalVisibleRect(icon));
            assertTrue(icon.centerY() == back.centerY() && icon.left > back.right);
        }
        Rect tabs = new Rect();
        lists.findViewById(R.id.Tab_market).getGlobalVisibleRect(tabs);
        assertTrue(tabs.top >= back.bottom);
    }

    @Test
    public void goTopReachesTheShownPageAfterTheScreenTurns() {
        ActivityController<IndexInfoActivity> lists = Robolectric.buildActivity(IndexInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexInfoActivity.class)).setup();
        lists.recreate();
        AppHost.idle(Duration.ofMillis(500));
        // the button acts on the page the pager shows, not on a page that was never put on screen
        lists.get().findViewById(R.id.index_gotop).findViewById(R.id.btn1).performClick();
        lists.pause().stop().destroy();
    }

    @Test
    public void aCachedLineOfAnotherMonthIsDropped() {
        Calendar then = Calendar.getInstance();
        then.add(Calendar.YEAR, -4); // the same day of the month, 29 February included
        ResponseIndexbroadcastinfo cached = new ResponseIndexbroadcastinfo();
        ResponseIndexbroadcastinfo.Indexbroadcast point = cached.new Indexbroadcast();
        point.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd").format(then.getTime()) + " 10:00");
        cached.setData(new LinkedList<>(List.of(point)));
        SPUtil.putObject(SPUtil.KEY_STORE_LIVE_INDEXBROADCAST, cached);
        // the line of today is asked for from its start, not after that old point
        assertEquals("", new IndexModel().getValidUpdateTime());
    }
}
