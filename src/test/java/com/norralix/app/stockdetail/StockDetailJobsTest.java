/*
 * Opens the stock and index detail screens against the in-process backend and checks what they
 * render from its market data. setUp signs a user in, marks the feature tips as seen and launches
 * the host. openStock and openIndex then write a one-item list to StockStore and pass index 0 in
 * the intent. Tabs are switched by clicking their ids and idling, and child fragments are found by
 * tag. Several tests swap a backend route with host.backend.replace to feed stripped, empty or
 * failing answers, and readsOnItsGround checks text contrast in each theme.
 */
package com.norralix.app.stockdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.ColorUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.db.dao.StockDayKdbDao;
import com.norralix.app.home.information.InformationDetailActivity;
import com.norralix.app.model.FavorStock;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.model.WatchList;
import com.norralix.app.storage.StockStore;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.view.TimesView;
import com.norralix.app.widget.OppositeCakeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Accounts;
import backend.Backend;
import backend.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quote jobs from the program's start: the stock page with its quote, K-lines, intraday chart, order book,
 * trade list, cash flow, emotion, news; the landscape K-line; the index page.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // Set before host.launch at the end of this method, so the value is already stored when
        // the first screen starts.
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        // a logged-in user, as the stock pages' reminder and comment calls expect
        Accounts.User me = host.backend.accounts.loginByThirdParty("qq", "quotes-me", "小明");
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\"}", User.class));
        // a user who has seen the new-function tips
        for (String tip : new String[]{"17-9-28 个股新闻", "17-08-26 新资讯", "17-08-26 历史榜单"}) {
            SPUtil.putBoolean(tip, true);
        }
        // Launching last means every SPUtil value above is in place when the first screen starts.
        host.launch();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * As StockBoardUtil.openStockActivity: the list goes to StockStore, the index in the intent.
     */
    private StockActivity openStock(String code, String name, int type) {
        FavorStock stock = new FavorStock();
        stock.setCode(code);
        stock.setName(name);
        stock.setStockType(type);
        stock.setFavorStockId(-1);
        stock.setFavorStockType(-1);
        ArrayList<FavorStock> stocks = new ArrayList<>();
        stocks.add(stock);
        WatchList list = new WatchList();
        list.setToDetailList(stocks);
        // StockActivity is given STOCK_INDEX 0, which selects the only entry of the list saved
        // here.
        StockStore.saveStockDetail(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockActivity.class);
        intent.putExtra(StockActivity.STOCK_INDEX, 0);
        intent.putExtra(StockActivity.FLAG, "");
        StockActivity activity = host.open(StockActivity.class, intent);
        // Two seconds of idle time let the screen's first requests answer before the caller
        // inspects it.
        AppHost.idle(Duration.ofSeconds(2));
        return activity;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Only the activity's own fragments are searched, not their children; the tests reach
        // child fragments through getChildFragmentManager and a tag.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // No match fails the test with the type's name, for example "no StockNewFragment".
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Fragment fragment, int id) {
        // Throws if the fragment has no view yet or the view at the id is not a TextView.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Each click is followed by idle time, so work the click starts can run before the next
        // lookup.
        AppHost.idle(Duration.ofSeconds(2));
    }

    /** Draws a chart as the screen would, so it places the buttons it lays out after drawing. */
    private static void draw(View chart) {
        AppHost.draw(chart);
        AppHost.idle(Duration.ofSeconds(1));
    }

    /** The words of the legend row under a mood chart, in order. */
    private static String legend(Fragment fragment, int chart) {
        ViewGroup root = (ViewGroup) fragment.getView();
        // The legend is the chart's next sibling in the fragment's root, so the chart must be a
        // direct child of that root and the sibling a ViewGroup of TextViews.
        ViewGroup row = (ViewGroup) root.getChildAt(root.indexOfChild(root.findViewById(chart)) + 1);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Words are joined with no separator, so the asserted legend is the plain
            // concatenation of its labels.
            words.append(((TextView) row.getChildAt(i)).getText());
        }
        return words.toString();
    }

    @Test
    public void stockPageShowsTheQuoteTheDayKlineAndTheNews() {
        Market.Symbol moutai = host.backend.market.get("600519");
        StockNewFragment page = find(openStock("600519", "贵州茅台", 0), StockNewFragment.class);

        Market.Quote quote = host.backend.market.quote(moutai);
        // The header shows the backend quote's price inside a longer text, hence contains.
        assertTrue(text(page, R.id.tvshoupan).contains(String.valueOf(quote.price)));
        // the state line: the seed's day has ended
        String state = ((TextView) page.getActivity().findViewById(R.id.stock_stateandtime)).getText().toString();
        // The state text is passed as the message, so a failure shows what was displayed.
        assertTrue(state, state.startsWith("已收盘"));
        assertTrue(page.newsTitleView.getText().toString().startsWith("贵州茅台"));

        // the day K-line: cached after the answer, one bar per trading day
        KChartsFragment day = (KChartsFragment) page.getChildFragmentManager().findFragmentByTag("rik");
        // One bar for each entry of the backend's day series; the DAO holding a row for the code
        // shows the answer was cached.
        assertEquals(host.backend.market.kline(moutai, "day").size(), day.chartsView.getOHLCData().size());
        assertNotNull(new StockDayKdbDao(page.getContext()).getKdb("600519"));
        // the chart starts on the screen, under the quote header
        assertTrue(day.chartsView.getGlobalVisibleRect(new Rect()));
        // its zoom buttons show their words; 工具 opens +, − and 指标
        draw(day.chartsView);
        View tools = day.getView().findViewById(R.id.iv_contorl);
        assertEquals("全屏工具", AppHost.wordOn(day.getView().findViewById(R.id.iv_quanping)) + AppHost.wordOn(tools));
        // Before 工具 is tapped, the zoom controls carry no word.
        assertEquals("", AppHost.wordOn(day.getView().findViewById(R.id.zoom_in)));
        tools.performClick();
        AppHost.idle(Duration.ofSeconds(1));
        for (int id : new int[]{R.id.zoom_in, R.id.zoom_out, R.id.iv_zhibiaoshezhi}) {
            // Each of the three controls shows +, − or 指标 once the tools are open.
            assertTrue(AppHost.wordOn(day.getView().findViewById(id)).matches("[+−]|指标"));
        }
        // the sub-chart tabs have a ground of their own: the bars under them don't cross their words
        android.graphics.drawable.Drawable tabs = day.getView().findViewById(R.id.llytab).getBackground();
        // An opaque ColorDrawable (alpha 255) is required; a translucent ground would let the bars
        // show through.
        assertTrue(tabs instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) tabs).getAlpha() == 255);

        // week K from the period tabs, then the MACD tab of the lower chart
        click(page, R.id.tvzhouk);
        KChartsFragment week = (KChartsFragment) page.getChildFragmentManager().findFragmentByTag("zhouk");
        assertEquals(host.backend.market.kline(moutai, "week").size(), week.chartsView.getOHLCData().size());
        click(week, R.id.tabmacd);
        assertEquals("MACD", week.chartsView.getTabTitle());

        // 30分: the last day's minutes in bars of 30
        page.klineTabHost.setCurrentTab(5);
        AppHost.idle(Duration.ofSeconds(2));
        KChartsFragment thirty = (KChartsFragment) page.getChildFragmentManager().findFragmentByTag("thirtyk");
        // Bars are the minute count divided by 30, rounded up: 241 minutes give (241 + 29) / 30 =
        // 9, that is eight full bars and one partial bar.
        assertEquals((host.backend.market.minutes(moutai).size() + 29) / 30, thirty.chartsView.getOHLCData().size());

        // the news tab lists the stock's news, a tap opens the reader
        click(page, R.id.tvxinwen);
        StockNewsFragment news = (StockNewsFragment) page.getChildFragmentManager().findFragmentByTag("xinwen");
        ListView list = news.getView().findViewById(R.id.lv_news);
        assertTrue(list.getAdapter().getCount() > 0);
        // Taps the first row as the list would; the started activity is then read from the
        // application's shadow.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.norralix.app.home.information.InformationDetailActivity", next.getComponent().getClassName());
        // Opening the recorded intent shows the reader lays out its pager with a real height.
        assertTrue(host.open(InformationDetailActivity.class, next).findViewById(R.id.pager).getHeight() > 0);
    }

    @Test
    public void newsTheServerFailsToGiveStillComesOnTheNextRefreshAndScroll() {
        StockNewFragment page = find(openStock("600519", "贵州茅台", 0), StockNewFragment.class);
        click(page, R.id.tvxinwen);
        StockNewsFragment news = (StockNewsFragment) page.getChildFragmentManager().findFragmentByTag("xinwen");
        // The first page holds 10 items.
        assertEquals(10, news.getNewsList().size());
        // a pull to refresh answered with an HTTP error, then one answered with the news
        AtomicBoolean busy = new AtomicBoolean();
        // Wraps the existing news handler: while busy is set it throws a 503 Fail, otherwise it
        // delegates to the old handler.
        host.backend.replace("GET", "news/stock", old -> req -> {
            if (busy.get()) {
                throw new Backend.Fail(503, "503", "busy");
            }
            return old.handle(req);
        });
        busy.set(true);
        news.loadNews();
        AppHost.idle(Duration.ofSeconds(1));
        busy.set(false);
        news.loadNews();
        AppHost.idle(Duration.ofSeconds(1));
        // A failed refresh followed by a good one leaves one page of 10 items, neither emptied nor
        // doubled.
        assertEquals(10, news.getNewsList().size());
        // the same for a scroll to the bottom of the list
        busy.set(true);
        news.loadMoreNews();
        AppHost.idle(Duration.ofSeconds(1));
        busy.set(false);
        news.loadMoreNews();
        AppHost.idle(Duration.ofSeconds(1));
        // The failed load-more does not use up a page: the retry adds the second 10, for 20 in
        // all.
        assertEquals(20, news.getNewsList().size());
    }

    @Test
    public void aQuoteWithAnEmptyVolumeShowsDashesForIt() {
        // Reserializes the real answer and blanks only data_volume: for example,
        // "data_volume":"1234" becomes "data_volume":"".
        host.backend.replace("POST", "wodestock/stock/info", old -> req -> Backend.GSON.toJson(old.handle(req))
                .replaceAll("\"data_volume\":\"[^\"]*\"", "\"data_volume\":\"\""));
        StockNewFragment page = find(openStock("600519", "贵州茅台", 0), StockNewFragment.class);
        assertEquals("--", text(page, R.id.tvchengjiaoliang));
        assertTrue(text(page, R.id.tvshoupan).contains(String.valueOf(host.backend.market.quote(host.backend.market.get("600519")).price)));
        // The route stays replaced, so the index page opened next must also show dashes for its
        // volume.
        MarketFragment index = find(openIndex(), MarketFragment.class);
        assertEquals("--", text(index, R.id.tvchengjiaoliang1));
    }

    @Test
    public void stockPageMadeAgainStillMarksItsTabAndTakesTheNews() {
        StockActivity activity = openStock("600519", "贵州茅台", 0);
        StockNewFragment page = find(activity, StockNewFragment.class);
        // Detaching and reattaching in place destroys and rebuilds the fragment's view while the
        // same fragment object is kept.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        AppHost.idle(Duration.ofSeconds(2));
        click(page, R.id.tvzijin);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.vzijin).getVisibility());
        // Clearing the title first means the later check can pass only if the news tab fills it
        // again.
        page.newsTitleView.setText("");
        click(page, R.id.tvxinwen);
        assertTrue(page.newsTitleView.getText().toString().startsWith("贵州茅台"));
    }

    /**
     * The fixed 360x640 dp xhdpi screen gives density 2, so the dp sums below have set pixel
     * values.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void stockPageShowsIntradayOrderBookTradesCashFlowAndEmotion() {
        StockNewFragment page = find(openStock("600519", "贵州茅台", 0), StockNewFragment.class);

        click(page, R.id.tvfenshi);
        TimeFragment intraday = (TimeFragment) page.getChildFragmentManager().findFragmentByTag("fenshi");
        // the 均价 legend starts right of the top price label; the full-screen button shows its word
        Paint label = new Paint();
        // Integer arithmetic: the label size is the chart height times 35, divided by 1080 and
        // truncated.
        label.setTextSize(intraday.timesView.getHeight() * 35 / 1080);
        float density = page.getResources().getDisplayMetrics().density;
        String top = String.format("%.2f", host.backend.market.quote(host.backend.market.get("600519")).price);
        // At density 2 this reads left + 11 > 12 + text width, so the 均价 legend must start more
        // than one pixel past the top price label.
        assertTrue(intraday.maView.getLeft() + 1 + 5 * density > 5 * density + 2 + label.measureText(top));
        draw(intraday.timesView);
        assertEquals("全屏", AppHost.wordOn(intraday.fullscreenButton));
        // 24 dp is 48 px at this density.
        assertTrue(intraday.fullscreenButton.getHeight() >= 24 * density);
        // the crosshair only shows once the minute line has arrived
        intraday.timesView.setTouchpoint(10, 100);
        // A touch at (10, 100) must switch the chart into its details mode.
        assertTrue(intraday.timesView.isShowDetails());
        NineGearFragment book = (NineGearFragment) intraday.getChildFragmentManager().findFragmentByTag("wudang");
        assertEquals(5, book.sellGears.size());
        assertEquals(5, book.buyGears.size());
        // a price has room in its cell: it stands on one line
        assertEquals(1, ((TextView) book.getView().findViewById(R.id.tva1_p)).getLineCount());
        click(intraday, R.id.tvmingxi);
        TimeDetailFragment trades = (TimeDetailFragment) intraday.getChildFragmentManager().findFragmentByTag("mingxi");
        assertTrue(trades.adapter.getCount() > 0);
        assertEquals(1, ((TextView) trades.getView().findViewById(R.id.tvchengjiaojia)).getLineCount());

        click(page, R.id.tvzijin);
        CashFlowFragment cash = (CashFlowFragment) page.getChildFragmentManager().findFragmentByTag("zijin");
        float total = 0;
        for (float percent : cash.cakeView.getPercents()) {
            total += percent;
        }
        // The pie's shares must sum to 100 within 0.1, which allows for float rounding.
        assertEquals(100f, total, 0.1f);
        assertTrue(text(cash, R.id.dial_tips).contains("600519"));
        ViewGroup flow = (ViewGroup) cash.getView();
        // The view just before the five-day chart in the fragment's root is its heading.
        assertEquals("近五日主力净流入", ((TextView) flow.getChildAt(flow.indexOfChild(cash.fiveDaysView) - 1)).getText().toString());

        click(page, R.id.tvqingxuzhishu);
        NorraLixFragment emotion = (NorraLixFragment) page.getChildFragmentManager().findFragmentByTag("qingxuzhishu");
        assertTrue(text(emotion, R.id.today).contains("贵州茅台"));
        // a label's line ends 1.2 radius (a quarter of the width) from the pie's centre, its word above that end,
        // its share a text size below: over or under the pie both stay inside the view
        OppositeCakeView pie = emotion.getView().findViewById(R.id.PieChart_today);
        Paint words = new Paint();
        words.setTextSize(OppositeCakeView.dpToPx(pie.getContext(), 13));
        // reach is how far a label extends past its line's end. It is the larger of two extents:
        // the 3 dp gap plus the height above the baseline (ascent is negative), or a text size
        // plus the descent below it.
        float reach = Math.max(OppositeCakeView.dpToPx(pie.getContext(), 3) - words.ascent(), words.getTextSize() + words.descent());
        assertTrue(1.2f * pie.getWidth() / 4 + reach <= pie.getHeight() / 2f);

        click(page, R.id.tvdangqianzhuangtai);
        DialFragment dial = (DialFragment) page.getChildFragmentManager().findFragmentByTag("dangqianzhuangtai");
        // A non-null areaCode shows the dial's data was loaded.
        assertNotNull(dial.dialData.areaCode);
        assertTrue(text(dial, R.id.today).contains("贵州茅台"));
        assertEquals("变盘做多观望看空套牢", legend(dial, R.id.dial_chart));
    }

    @Test
    public void intradayChartAndOrderBookTextsReadOnTheirGroundInBothThemes() {
        for (int mode : new int[]{0, 1}) {
            // The theme is stored before each screen is opened, so mode 0 and mode 1 each get a
            // screen built in that theme.
            SPUtil.putInt(ControlUtil.THEME_MODE, mode);
            StockNewFragment page = find(openStock("600519", "贵州茅台", 0), StockNewFragment.class);
            AppHost.tap(page.getView().findViewById(R.id.tvfenshi));
            AppHost.idle(Duration.ofSeconds(2));
            TimeFragment intraday = (TimeFragment) page.getChildFragmentManager().findFragmentByTag("fenshi");
            TimesView chart = intraday.timesView;
            draw(chart);
            // The chart's own background must be a ColorDrawable for its colour to be read.
            int ground = ((ColorDrawable) chart.getBackground()).getColor();
            // the reference price, 0.00% and the volume maximum are painted in stock_title_bg, the price line in stock_timeline
            TypedValue text = new TypedValue();
            TypedValue line = new TypedValue();
            // Resolving the attributes through the chart's theme gives the colours used in the
            // current mode.
            chart.getContext().getTheme().resolveAttribute(R.attr.stock_title_bg, text, true);
            chart.getContext().getTheme().resolveAttribute(R.attr.stock_timeline, line, true);
            // Text must exceed a 4.5 contrast ratio against the ground; the price line, being a
            // graphic, needs only 3.
            assertTrue(mode + ": text", ColorUtils.calculateContrast(text.data, ground) > 4.5);
            assertTrue(mode + ": line", ColorUtils.calculateContrast(line.data, ground) > 3);
            // the order book beside it: a level's volume and name; the index ticker's 深 above the page
            View book = intraday.getChildFragmentManager().findFragmentByTag("wudang").getView();
            readsOnItsGround(book.findViewById(R.id.tva1_v), book.findViewById(R.id.tv_name),
                    page.getActivity().findViewById(R.id.tvzouymadeng1));
        }
    }

    /** Each text reads on the nearest ground under it. */
    private static void readsOnItsGround(TextView... texts) {
        for (TextView text : texts) {
            View under = text;
            // Climbs from the text itself to the first view with a colour background, so some
            // ancestor must have one.
            while (!(under.getBackground() instanceof ColorDrawable)) {
                under = (View) under.getParent();
            }
            int ground = ((ColorDrawable) under.getBackground()).getColor();
            // The text is the failure message, so a failure names which word is hard to read.
            assertTrue(text.getText().toString(), ColorUtils.calculateContrast(text.getCurrentTextColor(), ground) > 4.5);
        }
    }

    @Test
    public void fullScreenOpensTheLandscapeKline() throws Exception {
        // Stored before opening, so both the stock page and the cross activity are built in mode
        // 1.
        SPUtil.putInt(ControlUtil.THEME_MODE, 1);
        StockNewFragment page = find(openStock("600519", "贵州茅台", 0), StockNewFragment.class);
        KChartsFragment day = (KChartsFragment) page.getChildFragmentManager().findFragmentByTag("rik");
        // Calls the fullscreen path directly; the activity it starts is then taken with
        // host.follow.
        day.openCrossActivity();
        Activity cross = host.follow((Activity) page.getActivity());
        assertTrue(cross.getLocalClassName(), cross instanceof KChartsCrossActivity);
        KChartCrossFragment chart = find((FragmentActivity) cross, KChartCrossFragment.class);
        AppHost.idle(Duration.ofSeconds(2));
        // The landscape chart must hold as many bars as the day chart it came from.
        assertEquals(day.chartsView.getOHLCData().size(), chart.chartView.getOHLCData().size());
        // dark theme: the code, 前复权 and the lower chart's WD信号 read on the screen's ground
        readsOnItsGround(cross.findViewById(R.id.tvcode), chart.getView().findViewById(R.id.tvqianfuqian),
                chart.getView().findViewById(R.id.tvwd));
        chart.getView().findViewById(R.id.tvmacd).performClick();
        assertEquals("MACD", chart.chartView.getmTabTitle());
    }

    /** As OptionalDataCallback opens an index: the list in StockStore, the index in the intent. */
    private MarKetActivity openIndex() {
        FavorStock index = new FavorStock();
        index.setCode("000001");
        index.setName("上证指数");
        // Type 1 here, against type 0 for the stocks opened above.
        index.setStockType(1);
        ArrayList<FavorStock> stocks = new ArrayList<>();
        stocks.add(index);
        WatchList list = new WatchList();
        list.setToDetailList(stocks);
        StockStore.saveStockDetail(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarKetActivity.class);
        // marketindex 0 picks the only entry of the saved list.
        intent.putExtra("marketindex", 0);
        MarKetActivity activity = host.open(MarKetActivity.class, intent);
        AppHost.idle(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void indexPageShowsTheGaugeAndTheEmotionTabs() {
        SPUtil.putInt(ControlUtil.THEME_MODE, 1);
        MarKetActivity activity = openIndex();
        MarketFragment page = find(activity, MarketFragment.class);
        // A non-null stockInfo shows the index quote arrived.
        assertTrue(page.stockInfo != null);
        // dark theme: the index ticker's 创 reads on the page's ground
        readsOnItsGround(activity.findViewById(R.id.tvzouymadeng2));
        assertTrue(((KChartsFragment) page.getChildFragmentManager().findFragmentByTag("rik")).chartsView
                .getGlobalVisibleRect(new Rect()));
        // the period and middle tabs show; the third section waits for 最近一小时
        View view = page.getView();
        assertTrue(view.findViewById(R.id.tvfenzhong).isShown() && view.findViewById(R.id.tvxinwen).isShown());
        assertFalse(view.findViewById(R.id.tvjinrileiji).isShown());
        // The emotion tab brings up the third section, whose jinrileiji fragment must then be
        // shown.
        click(page, R.id.tvqingxuzhishu);
        View today = view.findViewById(R.id.tvjinrileiji);
        // The section may lie below the visible area, so it is scrolled into view before its
        // visible rectangle is checked.
        today.requestRectangleOnScreen(new Rect(0, 0, today.getWidth(), today.getHeight()), true);
        AppHost.idle(Duration.ofSeconds(1));
        assertTrue(today.isShown() && today.getGlobalVisibleRect(new Rect()));
        assertTrue(page.getChildFragmentManager().findFragmentByTag("jinrileiji").getView().isShown());
        assertEquals("变盘做多观望看空套牢", legend(page.getChildFragmentManager().findFragmentByTag("zuijinyixiaoshi"), R.id.PieChart_today));

        click(page, R.id.tvdangqianzhuangtai);
        // Switching to the current-state tab hides that section again.
        assertFalse(today.isShown());
        DialFragment dial = (DialFragment) page.getChildFragmentManager().findFragmentByTag("dangqianzhuangtai");
        assertNotNull(dial.dialData.areaCode);

        click(page, R.id.tvguoqushiwutian);
        IndexLineFragment days = (IndexLineFragment) page.getChildFragmentManager().findFragmentByTag("shiwuri");
        assertTrue(days.hoursText.getText().toString().contains("上证指数"));
        // The fifteen-day line chart has the same legend as the dial.
        assertEquals("变盘做多观望看空套牢", legend(days, R.id.LineChart_24hours));
        click(page, R.id.tvershisixiaoshi);
        // The 24-hour tab only has to create its fragment.
        assertNotNull(page.getChildFragmentManager().findFragmentByTag("ershisixiaoshi"));

        // the index's intraday chart: the 均价 legend clears the top price label, the full-screen button reads 全屏
        click(page, R.id.tvfenshi);
        TimeChartFragment intraday = (TimeChartFragment) page.getChildFragmentManager().findFragmentByTag("fenshi");
        draw(intraday.timesView);
        // Here the legend only has to sit right of the chart's left edge, and the button must be
        // at least 24 dp high.
        assertTrue(intraday.maView.getLeft() > 0 && intraday.fullScreenButton.getHeight() >= 24 * page.getResources().getDisplayMetrics().density);
        assertEquals("全屏", AppHost.wordOn(intraday.fullScreenButton));
    }

    @Test
    public void anIndexWithoutMoodDataLeavesItsEmotionTabsEmpty() {
        // The emotion route answers every request in this test with a bare 200 result and no data.
        host.backend.replace("POST", "wodestock/emotion/stock", old -> req -> "{\"result\":\"200\"}");
        MarketFragment page = find(openIndex(), MarketFragment.class);
        click(page, R.id.tvqingxuzhishu);
        // With no data, the summary texts stay empty rather than showing the index name.
        assertEquals("", text(page.getChildFragmentManager().findFragmentByTag("zuijinyixiaoshi"), R.id.today));
        click(page, R.id.tvguoqushiwutian);
        IndexLineFragment days = (IndexLineFragment) page.getChildFragmentManager().findFragmentByTag("shiwuri");
        assertEquals("", days.hoursText.getText().toString());
    }
}
