package com.norralix.app.board.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.board.popularity.StockBoardHistoryDetailActivity;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.HistoryDatePresenter;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.ViewPagerIndicator;
import com.norralix.app.widget.wheelview.WheelPickerDialog;
import com.norralix.app.widget.wheelview.dialog.OnTextSetListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The popularity boards (live, morning, afternoon), their history by date through the wheel date picker,
 * the privilege gate and the refresh each minute.
 */
@RunWith(RobolectricTestRunner.class)
public class PopularityJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static float turnover(StockBoardValue v) {
        return Float.parseFloat(String.valueOf(v.getData_toratio()));
    }

    @Test
    public void liveBoardsLoadRefreshEachMinuteAndSendTheUnpaidToPurchase() throws Exception {
        SPUtil.putInt(ControlUtil.THEME_MODE, 1);
        Activity start = host.launch();
        StockBoardDetailActivity.start(start, "human", null);
        StockBoardDetailActivity board = BoardTesting.follow(host, start, StockBoardDetailActivity.class);
        List<OptionalFragment2> pages = BoardTesting.fragments(board, OptionalFragment2.class);
        assertEquals(3, pages.size());
        OptionalFragment2 live = pages.get(0);
        assertEquals("human", live.type);
        BoardTesting.until(() -> !live.hotList.isEmpty());
        // ranked by turnover, each row with the price and time it entered the board
        for (int i = 1; i < live.hotList.size(); i++) {
            assertTrue(turnover(live.hotList.get(i - 1)) >= turnover(live.hotList.get(i)));
        }
        assertTrue(live.hotList.get(0).getPrice() > 0);
        // the row's cells stand under their titles: 入榜时间 fifth, 市盈 (price / earnings per share) eighth
        List<View> cells = BoardTesting.cellsUnderTitles(live.rightTitleRecyclerView, live.rightContainerRecyclerView);
        assertEquals(R.id.tv_board_item_in_price, cells.get(0).getId());
        assertEquals(R.id.tv_board_item_time, cells.get(4).getId());
        assertEquals(R.id.tv_pe_ratio, cells.get(7).getId());
        // dark theme: the 入榜价格 reads on the dark ground
        assertTrue(ColorUtils.calculateContrast(((TextView) cells.get(0)).getCurrentTextColor(), AppHost.windowGround(board)) > 4.5);
        Market.Symbol top = host.backend.market.find(live.hotList.get(0).getStock_code());
        assertEquals(host.backend.market.quote(top).price / top.eps,
                Float.parseFloat(((TextView) cells.get(7)).getText().toString()), 0.01);

        // a minute later the live list is fetched again
        live.hotList.clear();
        EventBus.getDefault().post(TimeInterval.ONEMINUTE);
        BoardTesting.until(() -> !live.hotList.isEmpty());

        // without the privilege a row and the history button lead to the purchase page
        BoardTesting.tapRow(live.rightContainerRecyclerView, 0);
        assertEquals(WebPurchaseActivity.class.getName(), BoardTesting.started(board));
        board.findViewById(R.id.tvHistory).performClick();
        assertEquals(WebPurchaseActivity.class.getName(), BoardTesting.started(board));
    }

    @Test
    public void historyPickerOffersTheClosedDaysAndLoadsTheChosenDay() throws Exception {
        SPUtil.putInt(ControlUtil.THEME_MODE, 1);
        Activity start = host.launch();
        // the dates, grouped by year and month, newest first
        AtomicReference<ArrayMap<String, ArrayMap<String, ArrayList<String>>>> dates = new AtomicReference<>();
        new HistoryDatePresenter(new TaskDetailContract.GetHistoryDateView() {
            @Override
            public void showHistoryDates(ArrayMap<String, ArrayMap<String, ArrayList<String>>> grouped) {
                dates.set(grouped);
            }
        }).loadHistoryDates();
        BoardTesting.until(() -> dates.get() != null);
        ArrayList<String> june = dates.get().get("2024").get("06");
        assertEquals("28", june.get(0));
        assertEquals("03", june.get(june.size() - 1));

        // the picker starts on the newest closed day and hands it on as yyyyMMdd
        AtomicReference<String> picked = new AtomicReference<>();
        WheelPickerDialog picker = new WheelPickerDialog(start, WheelPickerDialog.TYPE_TEXT_B, 0);
        picker.setConfirm("确认", (OnTextSetListener) (dialog, text) -> picked.set(text));
        picker.setData(dates.get());
        picker.show();
        // the wheels draw their rows
        AppHost.idle(Duration.ofMillis(100));
        AppHost.draw(picker.getWindow().getDecorView());
        picker.findViewById(R.id.tv_confirm).performClick();
        List<String> all = host.backend.market.kline(host.backend.market.find("sh000001"), "day").stream()
                .map(bar -> bar.date).collect(java.util.stream.Collectors.toList());
        String newestClosed = all.get(all.size() - 2);
        assertEquals(newestClosed, picked.get());

        // that day's board: entered at the close, sold at the next day's close
        // (a dated board is the morning or noon board of that day, as the message list opens it)
        StockBoardDetailActivity.start(start, "morning", newestClosed);
        StockBoardDetailActivity board = BoardTesting.follow(host, start, StockBoardDetailActivity.class);
        OptionalFragment2 page = BoardTesting.fragments(board, OptionalFragment2.class).stream()
                .filter(OptionalFragment2::isHistory).findFirst().get();
        BoardTesting.until(() -> !page.historyList.isEmpty());
        assertTrue(page.isHistory());
        StockBoardValue first = page.historyList.get(0);
        assertEquals(first.getData_close(), first.getStop_data_close(), 0.01);
        // 累计涨幅, 入榜时间, 卖出时间, 入榜价格, 卖出价格, 最新
        List<View> row = BoardTesting.cellsUnderTitles(page.rightTitleRecyclerView, page.rightContainerRecyclerView);
        assertEquals(R.id.tv_board_item_rose, row.get(0).getId());
        assertEquals(R.id.tv_board_item_o_time, row.get(2).getId());
        assertEquals(R.id.tv_board_item_price, row.get(5).getId());
        // dark theme: 入榜价格, 卖出价格 and 最新 read on the dark ground
        for (View price : row.subList(3, 6)) {
            assertTrue(ColorUtils.calculateContrast(((TextView) price).getCurrentTextColor(), AppHost.windowGround(board)) > 4.5);
        }

        // the best entries of the last weeks (牛股集中营), best profit first
        StockBoardHistoryDetailActivity.start(start, "human", null);
        StockBoardHistoryDetailActivity top = BoardTesting.follow(host, start, StockBoardHistoryDetailActivity.class);
        StockBoardFragment best = BoardTesting.fragments(top, StockBoardFragment.class).get(0);
        BoardTesting.until(() -> !best.stockList.isEmpty());
        assertTrue(AppHost.visibleTexts(top).contains("看今日"));
        assertTrue(Float.parseFloat(String.valueOf(best.stockList.get(0).getData_percent_profit()))
                >= Float.parseFloat(String.valueOf(best.stockList.get(best.stockList.size() - 1).getData_percent_profit())));
        // the same six titles over six cells; the quote cells no title names are not shown
        List<View> bestRow = BoardTesting.cellsUnderTitles(best.rightTitleRecyclerView, best.rightContainerRecyclerView);
        assertEquals(R.id.tv_board_item_rose, bestRow.get(0).getId());
        assertEquals(R.id.tv_board_item_out_time, bestRow.get(2).getId());
        assertEquals(R.id.tv_board_item_price, bestRow.get(5).getId());
        // dark theme: 入榜价格 and 卖出价格 read on the dark ground
        for (View price : bestRow.subList(3, 5)) {
            assertTrue(ColorUtils.calculateContrast(((TextView) price).getCurrentTextColor(), AppHost.windowGround(top)) > 4.5);
        }
    }

    @Test
    public void tabRowRunsPastFiveTabsAndItsLineFollowsTitlesSetAfterLayout() throws Exception {
        Activity start = host.launch();
        StockBoardDetailActivity.start(start, "human", null);
        StockBoardDetailActivity board = BoardTesting.follow(host, start, StockBoardDetailActivity.class);
        // seven titles set before the row is laid out: five fill the width, the rest run on past it
        ViewPagerIndicator row = new ViewPagerIndicator(board);
        row.setDatas(Arrays.asList("一", "二", "三", "四", "五", "六", "七"));
        ((ViewGroup) board.findViewById(android.R.id.content)).addView(row, new FrameLayout.LayoutParams(-1, 100));
        AppHost.idle(Duration.ofMillis(100));
        assertEquals(row.getWidth() / 5 * 6, row.getChildAt(6).getLeft());
        // four titles once the screen's row is laid out: the line spans the middle half of the chosen first tab
        ViewPagerIndicator indicator = board.findViewById(R.id.indicator);
        indicator.setDatas(Arrays.asList("一", "二", "三", "四"));
        AppHost.idle(Duration.ofMillis(100));
        float[] line = new float[2];
        indicator.draw(new Canvas(Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                line[0] = left;
                line[1] = right;
            }
        });
        assertEquals(indicator.getWidth() / 16f, line[0], 1);
        assertEquals(indicator.getWidth() * 3 / 16f, line[1], 1);
    }
}
