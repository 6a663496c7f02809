/*
 * Robolectric tests for the detail hosts that page through a seeded stock list by an int index
 * extra, and for the landscape K-line screen. The host tests log in where needed and seed the
 * list. They open a host at an index, wait for its pager, then check the "name(code)" title and
 * the top-bar words. They also cover watchlist toggling and its toast, stepping left and right,
 * the disclaimer and the stock's chat room. Other cases cover a failed request closing its wait
 * dialog, market breadth adding up to the backend's stock count, and hosts opening with nothing
 * stored. The landscape tests run with native graphics at 640×360dp. They check layout shares,
 * tabs and the minute popup, and the indicator list's contrast. They also check the WD signal data
 * ranges, the index handed back on back, and quote-row labels and legend placement in the dark
 * theme.
 */
package com.norralix.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.disclaimer.DisclaimerActivity;
import com.norralix.app.storage.StockStore;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.view.KChartsView_CrossScreen;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stock, index and watchlist detail hosts, and the landscape chart screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StockScreensTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static Intent intent(Class<?> type, String key, int index) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, index);
    }

    /** Back, search, home and share show their words; the first index row names its index as the next does. */
    private static void assertTopBarReads(Activity host) {
        // controls and words are parallel arrays, so a control added to one needs its word at the
        // same position in the other.
        int[] controls = {R.id.stock_return, R.id.stock_search, R.id.ivabacktohome, R.id.tv_stock_more};
        String[] words = {"返回", "搜索", "首页", "分享"};
        for (int i = 0; i < controls.length; i++) {
            assertEquals(words[i], AppHost.wordOn(host.findViewById(controls[i])));
        }
        // The row holding tvhushoupan must start with the single character "上".
        ViewGroup row = (ViewGroup) host.findViewById(R.id.tvhushoupan).getParent();
        assertEquals("上", ((TextView) row.getChildAt(0)).getText().toString());
    }

    @Test
    public void stockDetailPagesShowsTheIndexHeaderAndTogglesTheWatchlist() {
        Wait.login(host, "13800138001");
        Wait.stocks("600519", "贵州茅台", "600036", "招商银行");
        StockActivity stock = host.open(StockActivity.class, intent(StockActivity.class, StockActivity.STOCK_INDEX, 1));
        // detailPager stays null until the host has built it, so reading it earlier would throw.
        Wait.until(() -> stock.detailPager != null);
        assertEquals("招商银行(600036)", Wait.text(stock, R.id.stock_stop));
        Wait.until(() -> !Wait.text(stock, R.id.tvhushoupan).isEmpty());
        // A non-zero height shows that the pager was laid out and not left collapsed.
        assertTrue(stock.detailPager.getHeight() > 0);
        assertTopBarReads(stock);

        stock.findViewById(R.id.tv_stock_add).performClick();
        // The label and favType are both awaited, because the add completes after the click
        // returns. favType leaves -1 once the add is known.
        Wait.until(() -> "删自选".equals(Wait.text(stock, R.id.tv_stock_add)) && stock.favType != -1);
        stock.findViewById(R.id.tv_stock_add).performClick();
        Wait.until(() -> "加自选".equals(Wait.text(stock, R.id.tv_stock_add)));
        assertEquals("已取消自选", ShadowToast.getTextOfLatestToast());
        // Stepping left reaches index 0, the first seeded stock. It was never added, so the label
        // reads "加自选" again.
        stock.findViewById(R.id.bt_to_left).performClick();
        assertEquals("贵州茅台(600519)", Wait.text(stock, R.id.stock_stop));
        assertEquals("加自选", Wait.text(stock, R.id.tv_stock_add));

        // The queue is cleared, so the next started activity is the one started from this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        stock.findViewById(R.id.tv_stock_deal).performClick();
        assertEquals(DisclaimerActivity.class.getName(),
                shadowOf(stock).getNextStartedActivity().getComponent().getClassName());

        // the stock's chat room: created on the first visit, then joined
        Wait.until(() -> SPUtil.getString("key_store_user_info") != null);
        IMManager.getInstance().login2(false);
        Wait.until(() -> TIMManager.getInstance().getLoginUser() != null);
        stock.findViewById(R.id.stock_chat).performClick();
        // The chat screen is started after the click returns, so the queue is polled with peek
        // before the intent is taken.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The room is keyed by the current stock's code, which after the step left is 600519.
        assertEquals("600519", chat.getStringExtra("identify"));
    }

    /** With the backend out of reach, adding to the watchlist closes its wait dialog again. */
    @Test
    public void addingToTheWatchlistWithoutNetworkClosesTheWaitDialog() {
        Wait.login(host, "13800138001");
        Wait.stocks("600519", "贵州茅台");
        StockActivity stock = host.open(StockActivity.class, intent(StockActivity.class, StockActivity.STOCK_INDEX, 0));
        Wait.until(() -> "加自选".equals(Wait.text(stock, R.id.tv_stock_add)));
        // The backend is stopped only after the label has loaded, so that just the add request
        // fails.
        host.backend.stop();
        stock.findViewById(R.id.tv_stock_add).performClick();
        // The wait dialog is showing right after the click, and the failure path must dismiss it.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        Wait.until(() -> !wait.isShowing());
    }

    @Test
    public void indexAndWatchlistHostsOpenTheirStock() {
        Wait.stocks("000001", "上证指数", "399001", "深证成指");
        MarKetActivity market = host.open(MarKetActivity.class, intent(MarKetActivity.class, MarKetActivity.MARKET_INDEX_KEY, 1));
        Wait.until(() -> market.viewPager != null);
        assertEquals("深证成指(399001)", Wait.text(market, R.id.stock_stop));
        assertTrue(market.viewPager.getHeight() > 0);
        assertTopBarReads(market);
        // the market breadth: every stock counted once as up, unchanged or down
        Wait.until(() -> !Wait.text(market, R.id.tvdiejiashu1).isEmpty());
        // Only non-index symbols are counted. Up, unchanged and down must add up to that count, so
        // no stock is missed or counted twice.
        long stocks = host.backend.market.symbols().stream().filter(s -> !s.isIndex()).count();
        assertEquals(stocks, Integer.parseInt(Wait.text(market, R.id.tvzhangjiashu1))
                + Integer.parseInt(Wait.text(market, R.id.tvpingjiashu1))
                + Integer.parseInt(Wait.text(market, R.id.tvdiejiashu1)));
        market.findViewById(R.id.bt_to_left).performClick();
        assertEquals("上证指数(000001)", Wait.text(market, R.id.stock_stop));

        Wait.stocks("600036", "招商银行", "600519", "贵州茅台");
        PortfolioDetailActivity detail = host.open(PortfolioDetailActivity.class,
                intent(PortfolioDetailActivity.class, PortfolioDetailActivity.STOCK_INDEX, 0));
        Wait.until(() -> detail.stockPager != null);
        assertEquals("招商银行(600036)", Wait.text(detail, R.id.stock_stop));
        assertTrue(detail.stockPager.getHeight() > 0);
        // Stepping right from index 0 reaches the second stock.
        detail.findViewById(R.id.bt_to_right).performClick();
        assertEquals("贵州茅台(600519)", Wait.text(detail, R.id.stock_stop));
        // not logged in: the watchlist button asks for the login screen
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // This test never logs in, so the watchlist button starts QuickloginActivity.
        detail.findViewById(R.id.tv_stock_add).performClick();
        assertEquals(QuickloginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void indexAndWatchlistHostsOpenWithNoStoredList() {
        // nothing stored yet to step through: both hosts open without a current stock
        assertNull(StockStore.getStockDetail());
        // Index 0 is requested with nothing stored, and both hosts must stay open rather than
        // finish.
        MarKetActivity market = host.open(MarKetActivity.class, intent(MarKetActivity.class, MarKetActivity.MARKET_INDEX_KEY, 0));
        assertFalse(market.isFinishing());
        PortfolioDetailActivity detail = host.open(PortfolioDetailActivity.class,
                intent(PortfolioDetailActivity.class, PortfolioDetailActivity.STOCK_INDEX, 0));
        assertFalse(detail.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeChartStepsThroughTheListAndHandsTheIndexBack() {
        Wait.stocks("600519", "贵州茅台", "600036", "招商银行");
        // Adding +land keeps the runtime qualifiers in landscape for the screen opened next.
        RuntimeEnvironment.setQualifiers("+land");
        // For a stock, "type" and "activity" are "1"; the index case in the next test passes "2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KChartsCrossActivity.class)
                .putExtra("stock_code", "600519").putExtra("stock_name", "贵州茅台")
                .putExtra("type", "1").putExtra("stock_type", "day").putExtra("activity", "1");
        KChartsCrossActivity chart = host.open(KChartsCrossActivity.class, intent);
        Wait.until(() -> chart.findViewById(R.id.tvname) != null && "贵州茅台".equals(Wait.text(chart, R.id.tvname)));
        Wait.until(() -> !Wait.text(chart, R.id.tvshoupan).isEmpty());
        // the chart gets most of the landscape window; the tabs and 上一只/下一只 show
        int window = chart.getWindow().getDecorView().getHeight();
        // Height below width confirms landscape, and the tab host must take more than half the
        // window's height.
        assertTrue(window < chart.getWindow().getDecorView().getWidth() && chart.tabHost.getHeight() > window / 2);
        for (int id : new int[]{R.id.tvfenshi, R.id.tvfenzhong, R.id.btn_before, R.id.btn_next}) {
            assertTrue(Wait.onScreen(chart.findViewById(id)));
        }
        chart.findViewById(R.id.tvfenshi).performClick();
        // The intraday fragment is added under the tag "fenshi" after the click, so the test waits
        // before measuring its view.
        Wait.until(() -> chart.getSupportFragmentManager().findFragmentByTag("fenshi") != null);
        assertTrue(chart.getSupportFragmentManager().findFragmentByTag("fenshi").getView().getHeight() > window / 2);
        // 日K shows the day chart, 分钟 opens the minute periods
        chart.findViewById(R.id.tvzhouk).performClick();
        chart.findViewById(R.id.tvrik).performClick();
        assertEquals(0, chart.tabHost.getCurrentTab());
        // The minute popup is hidden until tvfenzhong is tapped, and it is dismissed so it cannot
        // cover the taps that follow.
        assertFalse(chart.minutePopup.isShowing());
        chart.findViewById(R.id.tvfenzhong).performClick();
        assertTrue(chart.minutePopup.isShowing());
        chart.minutePopup.dismiss();
        // 指标 sets the day chart's lower indicator to the one tapped in its list
        AppHost.tap(chart.findViewById(R.id.tv_indexselect));
        // the list stands on its own ground, not over the chart's values, and its entries read on it
        TextView macd = AppHost.word(chart.indexView, "MACD");
        // The background must be a solid ColorDrawable for its color to be read. A contrast above
        // 4.5:1 is the usual level for normal text.
        assertTrue(chart.indexView.getBackground() instanceof ColorDrawable
                && ColorUtils.calculateContrast(macd.getCurrentTextColor(), ((ColorDrawable) chart.indexView.getBackground()).getColor()) > 4.5);
        AppHost.tap(AppHost.word(chart.indexView, "小沃信号"));
        // The chosen entry's text appears on the selector, while the chart calls the same
        // indicator "WD信号".
        assertEquals("小沃信号", Wait.text(chart, R.id.tv_indexselect));
        KChartsView_CrossScreen view = chart.findViewById(R.id.my_charts_view1);
        assertEquals("WD信号", view.getmTabTitle());
        // each day bar has the WD area (1..4) its signal bar is drawn by
        assertTrue(!view.getOHLCData().isEmpty() && view.getOHLCData().stream().allMatch(bar -> bar.getData_area() >= 1 && bar.getData_area() <= 4));
        // and the WD band's price on its candle and its WD收益 multiple, which the WD收益 tab draws
        assertTrue(view.getOHLCData().stream().allMatch(bar -> bar.getData_kwd() >= bar.getData_low() && bar.getData_kwd() <= bar.getData_high() && bar.getRTstock() > 0));
        AppHost.tap(chart.findViewById(R.id.tvwdsy));
        assertEquals("WD收益", view.getmTabTitle());
        // Drawing with the WD收益 tab active runs its drawing code on the bars checked above.
        AppHost.draw(view);

        chart.findViewById(R.id.btn_next).performClick();
        Wait.until(() -> "招商银行".equals(Wait.text(chart, R.id.tvname)));
        // After stepping to the next stock, the day fragment tagged "rik" must become visible
        // again.
        Wait.until(() -> chart.getSupportFragmentManager().findFragmentByTag("rik").isVisible());
        chart.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The position reached is returned as the string "1" in the result extra stock_index.
        assertEquals("1", shadowOf(chart).getResultIntent().getStringExtra("stock_index"));
        assertTrue(chart.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeQuoteRowLabelsItsValuesAndTheAverageLegendClearsTheTopPrice() {
        // a stock, then an index: each shown value stands on one line under its label, and the intraday's 均价
        // (drawn 5dp + 1 from its view's left) starts right of the top price (5dp + 2 from the chart's left)
        SPUtil.putInt(ControlUtil.THEME_MODE, 1);
        // Each case holds the code, the name, the type and activity extra, the intraday fragment
        // tag and the expected labels joined in id order. The stock expects eight labels and the
        // index six.
        String[][] cases = {{"600519", "贵州茅台", "1", "fenshi", "高开量低换手额总市值流通市值"}, {"000001", "上证指数", "2", "fenshi1", "高开量低额昨收"}};
        for (String[] c : cases) {
            Wait.stocks(c[0], c[1]);
            KChartsCrossActivity chart = host.open(KChartsCrossActivity.class, new Intent(RuntimeEnvironment.getApplication(), KChartsCrossActivity.class)
                    .putExtra("stock_code", c[0]).putExtra("stock_name", c[1]).putExtra("type", c[2]).putExtra("stock_type", "day").putExtra("activity", c[2]));
            Wait.until(() -> !Wait.text(chart, R.id.tvshoupan).isEmpty());
            StringBuilder labels = new StringBuilder();
            for (int id : new int[]{R.id.tvgao, R.id.tvkai, R.id.tvliang, R.id.tvdi, R.id.tvhuan, R.id.tve, R.id.tvzongzhi, R.id.tvliuzhi, R.id.tvzuo}) {
                TextView value = chart.findViewById(id);
                // Hidden fields are skipped. The joined string therefore pins which fields show as
                // well as what their labels say.
                if (value.isShown()) {
                    assertTrue(Wait.onScreen(value) && value.getLineCount() == 1);
                    labels.append(AppHost.childText(value, 0));
                }
            }
            assertEquals(c[4], labels.toString());
            AppHost.tap(chart.findViewById(R.id.tvfenshi));
            Wait.until(() -> chart.getSupportFragmentManager().findFragmentByTag(c[3]) != null);
            View intraday = chart.getSupportFragmentManager().findFragmentByTag(c[3]).getView();
            Paint label = new Paint();
            // The text size is the view's height × 50 / 1080 in integer arithmetic, so a height of
            // 540 px gives 25 px.
            label.setTextSize(intraday.findViewById(R.id.my_timecharts_view).getHeight() * 50 / 1080);
            String top = String.format("%.2f", host.backend.market.quote(host.backend.market.get(c[0])).price);
            // The 5dp on both sides cancels out, leaving left + 1 > 2 + width. For a top price 60
            // px wide, the legend must start past 61.
            assertTrue(intraday.findViewById(R.id.tvtimema).getLeft() + 1 > 2 + label.measureText(top));
            // dark theme: the reference price and 0.00%, painted in stock_title_bg, read on the intraday's ground
            TypedValue text = new TypedValue();
            // Passing true resolves references, so text.data holds the final color of
            // stock_title_bg.
            chart.getTheme().resolveAttribute(R.attr.stock_title_bg, text, true);
            assertTrue(ColorUtils.calculateContrast(text.data, ((ColorDrawable) intraday.getBackground()).getColor()) > 4.5);
        }
    }
}
