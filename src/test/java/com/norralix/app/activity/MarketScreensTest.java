/*
 * Checks the hot-plate board and the live trading feed for their content, layout and navigation.
 * The board test runs with native graphics at a fixed phone size, so widths, baselines and screen
 * positions are real. It first waits for three plate lists, then checks the pie labels and the
 * mood figures. It then shows that an EventBus minute tick reloads a cleared list, and follows
 * 查看更多 and a plate row into the plate screens. The feed test opens a five-page pager on the page
 * named by "pagername". It checks that the tab counts stay aligned during a fake drag and that the
 * day's response is cached under key_store_live_trader.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.home.board.PlateHot.PlateHotNewActivity;
import com.norralix.app.home.board.SharesDetailActivity;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.nicedialog.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static com.norralix.app.testing.AppHost.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hot plates and the live trading feed.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {
    /**
     * Made fresh before each test and stopped after it, so backend and app state do not carry
     * over.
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

    /**
     * NATIVE graphics measures text with real fonts. The qualifiers fix a 360×640dp screen at
     * xhdpi, where one dp is 2px.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a phone's screen and text
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void hotPlatesListTheThreeKindsRefreshEachMinuteAndOpenThePlate() {
        HotBoardActivity board = host.open(HotBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotBoardActivity.class));
        // The layout checks below need rows in all three lists first.
        Wait.until(() -> !board.industryPlates.isEmpty() && !board.conceptPlates.isEmpty() && !board.areaPlates.isEmpty());
        // hottest first, as the backend ranks them
        assertTrue(board.industryPlates.get(0).getPlate_increase() >= board.industryPlates.get(1).getPlate_increase());
        RecyclerView industry = board.findViewById(R.id.rc_redianhangye);
        RecyclerView concept = board.findViewById(R.id.rc_rediangainian);
        // the pie's labels (1.2 radius out, radius a quarter of the width, 3dp off the line, 13dp text) stay in its cell
        View pie = concept.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.opc_emotion);
        // reach is the label distance from the centre. For example, a 300px-wide, 260px-high pie
        // gives reach 1.2×300/4 = 90px.
        float dp = pie.getResources().getDisplayMetrics().density, reach = 1.2f * pie.getWidth() / 4;
        // 16dp is the 3dp gap plus the 13dp text. With the example pie, 90+32 = 122 ≤ 130 and
        // 90+58 = 148 ≤ 150, so both checks pass.
        assertTrue(reach + 16 * dp <= pie.getHeight() / 2f && reach + 29 * dp <= pie.getWidth() / 2f);
        // The industry adapter must show every loaded plate, no more and no fewer.
        assertEquals(board.industryPlates.size(), industry.getAdapter().getItemCount());
        assertTrue(industry.getHeight() > 0);
        // a card's mood figures stand beside their words, two to a line; the title squares say what they do
        View yellow = concept.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_yellow);
        // The 变盘 label is taken as the sibling just before the yellow figure in the same parent.
        ViewGroup figures = (ViewGroup) yellow.getParent();
        TextView bianpan = (TextView) figures.getChildAt(figures.indexOfChild(yellow) - 1);
        // The label's right edge must not pass the figure's left edge, so the label stands to its
        // left.
        assertTrue("变盘".equals(bianpan.getText().toString()) && bianpan.getRight() <= yellow.getLeft());
        int line = yellow.getTop() + yellow.getBaseline();
        // Top plus baseline gives a text's baseline line. The red figure is checked with the
        // yellow one's baseline offset, so both must share a text style.
        assertTrue(bianpan.getTop() + bianpan.getBaseline() == line && figures.findViewById(R.id.tv_red).getTop() + yellow.getBaseline() == line);
        assertTrue(AppHost.visibleTexts(board).containsAll(Arrays.asList("搜索", "分享")));

        // After the list is cleared, only a reload triggered by the minute event can refill it.
        board.industryPlates.clear();
        EventBus.getDefault().post(TimeInterval.ONEMINUTE);
        Wait.until(() -> !board.industryPlates.isEmpty());

        // 概念's 查看更多 opens the plate lists on their 概念 tab
        board.findViewById(R.id.tv_chakan_rediangainian).performClick();
        Intent more = shadowOf(board).getNextStartedActivity();
        assertEquals(PlateHotNewActivity.class.getName(), more.getComponent().getClassName());
        // 概念 is passed as param_type 2, and the plate screen shows it as pager page 1.
        assertEquals(2, more.getIntExtra("param_type", -1));
        PlateHotNewActivity plates = host.open(PlateHotNewActivity.class, more);
        assertEquals(1, ((ViewPager) plates.findViewById(R.id.hot_vp)).getCurrentItem());
        // search and share read their words under them; a finger opens the search, then the share sheet
        Wait.until(() -> ((RecyclerView) plates.findViewById(R.id.left_container_listview)).getAdapter().getItemCount() > 0);
        for (int button : new int[]{R.id.golden_stock_search, R.id.share}) {
            View square = plates.findViewById(button);
            // The word's top meeting the square's bottom places the word directly under its
            // button.
            assertEquals(square.getBottom(), AppHost.word((View) square.getParent(), button == R.id.share ? "分享" : "搜索").getTop());
            AppHost.tap(square);
        }
        // Only search starts an activity. Share instead adds a ShareDialog fragment.
        assertEquals(SearchActivity1.class.getName(), shadowOf(plates).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plates.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialog));
        // The click listener is built and called directly to open row 0 of the industry list.
        new HotBoardPlateListClickListener(board).onItemClick(0, industry);
        Intent plate = shadowOf(board).getNextStartedActivity();
        assertEquals(SharesDetailActivity.class.getName(), plate.getComponent().getClassName());
        // The plate screen is given the id of the tapped plate.
        assertEquals(board.industryPlates.get(0).getPlate_id(), plate.getStringExtra("plate_id"));
        SharesDetailActivity shares = host.open(SharesDetailActivity.class, plate);
        assertTrue(shares.findViewById(R.id.list_pull_to).getHeight() > 0);
        // the plate's name, the index cards whole, then the column titles over the stocks' cells
        ListView rows = shares.findViewById(R.id.list_pull_to);
        Wait.until(() -> rows.getChildCount() > 0);
        // refresh, search and share read their words beside them; a finger reloads the stocks, opens the search and
        // the share sheet
        ((BaseListAdapter<?>) rows.getAdapter()).clear();
        String[] words = {"刷新", "搜索", "分享"};
        int[] buttons = {R.id.shares_stock_refresh, R.id.shares_stock_search, R.id.share_detail};
        for (int i = 0; i < buttons.length; i++) {
            View square = shares.findViewById(buttons[i]);
            // Here the word's left edge meets the square's right edge, so the word sits beside its
            // button.
            assertEquals(square.getRight(), AppHost.word((View) square.getParent(), words[i]).getLeft());
            AppHost.tap(square);
        }
        Wait.until(() -> rows.getChildCount() > 0);
        assertEquals(SearchActivity1.class.getName(), shadowOf(shares).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shares.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialog));
        View vp = shares.findViewById(R.id.vpmaketindex);
        // Comparing the second entry of screen() puts the plate name above the index pager.
        assertTrue(screen(shares.findViewById(R.id.shares_name))[1] < screen(vp)[1]);
        View page = ((ViewGroup) vp).getChildAt(0);
        // Measuring with the pager's exact width and an unspecified height gives the page's
        // natural height. If that fits the pager, the index cards are not clipped.
        page.measure(View.MeasureSpec.makeMeasureSpec(vp.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(page.getMeasuredHeight() <= vp.getHeight());
        assertEquals("盯盘", ((TextView) shares.findViewById(R.id.tv_classify_stare)).getText().toString());
        int[] titles = {R.id.tv_classify_name, R.id.classify_price, R.id.classify_increase, R.id.tv_classify_stare};
        int[] cells = {R.id.tv_shares_item_name, R.id.tv_shares_detail_item_price, R.id.tv_shares_detail_item_rose, R.id.iv_shares_detail_stare};
        for (int i = 0; i < titles.length; i++) {
            View title = shares.findViewById(titles[i]);
            // Each column title must have height and sit above the stock rows.
            assertTrue(title.getHeight() > 0 && screen(title)[1] < screen(rows)[1]);
            // Each title must start at the same x as its cell in the first row.
            assertEquals(screen(title)[0], screen(rows.getChildAt(0).findViewById(cells[i]))[0]);
        }
    }

    @Test
    public void liveFeedLoadsTheDayAndKeepsItForTheNextRequest() {
        // The cache is removed first, so the later non-null value proves this visit wrote it.
        SPUtil.remove("key_store_live_trader");
        marketQuotationsActivity feed = host.open(marketQuotationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), marketQuotationsActivity.class).putExtra("pagername", "卖出"));
        // "卖出" opens pager page 1 of the feed's 5 pages.
        assertEquals(1, feed.vpMarket.getCurrentItem());
        assertEquals(5, feed.vpMarket.getAdapter().getCount());
        assertTrue(feed.findViewById(R.id.dsldongxiangzhibo).getHeight() > 0);
        assertTrue(feed.marketFragments.get(1).getView().findViewById(R.id.left_container_recyclerView).getHeight() > 0);
        // the five titles stand over their counts, also while the pages move on to 停牌
        ViewGroup tabs = feed.findViewById(R.id.Tab_market);
        feed.vpMarket.setCurrentItem(3, false);
        feed.vpMarket.beginFakeDrag();
        // Starting on page 3, a drag of −0.9 width moves toward page 4 (停牌) and stays mid-drag
        // while the counts are checked.
        feed.vpMarket.fakeDragBy(-feed.vpMarket.getWidth() * 0.9f);
        int[] counts = {R.id.buy, R.id.sell, R.id.hold, R.id.kongcang, R.id.tingpai};
        for (int i = 0; i < counts.length; i++) {
            // Count i must stand at the same x as tab i.
            assertEquals(screen(feed.findViewById(counts[i]))[0], screen(tabs.getChildAt(i))[0]);
        }
        // endFakeDrag closes the drag opened by beginFakeDrag before other touches are sent.
        feed.vpMarket.endFakeDrag();
        // 说明 and 搜索 stand beside their squares; a finger opens the explanation and the search
        for (int button : new int[]{R.id.ivExplain, R.id.golden_stock_search}) {
            View square = feed.findViewById(button);
            assertEquals(square.getRight(), AppHost.word((View) square.getParent(), button == R.id.ivExplain ? "说明" : "搜索").getLeft());
            AppHost.tap(square);
            // 说明 opens WebNormalActivity and 搜索 opens SearchActivity1.
            assertEquals(button == R.id.ivExplain ? WebNormalActivity.class.getName() : SearchActivity1.class.getName(),
                    shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        }
        Wait.until(() -> SPUtil.getString("key_store_live_trader") != null);
        // The cached text must carry update_time for the next request to use.
        assertTrue(SPUtil.getString("key_store_live_trader").contains("update_time"));
    }
}
