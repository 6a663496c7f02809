/*
 * Drives the capital-flow ranking screen against the host's backend. It opens the list activity as
 * the home menu does and collects its six ranking fragments. For each tab it waits for rows to
 * load, then checks the order by main net flow, the cell that stands first in a row, and how
 * tapping a column title re-sorts the rows. setUp and tearDown start and stop a fresh AppHost
 * around each test.
 */
package com.norralix.app.board.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.norralix.app.R;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.board.capital.CapitalFlowListActivity;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The capital-flow ranking, six tabs (today, 3 and 5 days; inflow and outflow) with sortable columns.
 */
@RunWith(RobolectricTestRunner.class)
public class CapitalFlowJobTest {
    /**
     * Replaced in every setUp, so no backend or screen state carries from one test to the next.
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
     * Returns the first fragment whose type and day both match, so TYPE_NET_OUT with day 5 gives
     * the five-day outflow tab. If no fragment matches, it throws with the pair in the message, so
     * a missing tab fails here rather than as a null later.
     */
    private static StockBoardFragment2 tab(List<StockBoardFragment2> tabs, int type, int day) {
        for (StockBoardFragment2 f : tabs) {
            if (f.type == type && f.day == day) {
                return f;
            }
        }
        throw new AssertionError("no tab " + type + "/" + day);
    }

    /**
     * Compares each adjacent pair of main net flows. Equal neighbours pass in either direction, so
     * [5, 3, 3] is descending but not ascending. An empty or one-row list counts as ordered, which
     * is why callers first wait for rows.
     */
    private static boolean ordered(List<StockBoardValue> rows, boolean descending) {
        for (int i = 1; i < rows.size(); i++) {
            double before = rows.get(i - 1).getZl_net_in_flow();
            double after = rows.get(i).getZl_net_in_flow();
            if (descending ? before < after : before > after) {
                return false;
            }
        }
        return true;
    }

    private static ViewGroup firstRow(StockBoardFragment2 tab) {
        // Rows are laid out some time after the data arrives, so the test polls until the recycler
        // holds a child before taking the first one.
        BoardTesting.until(() -> tab.rightContainerRecyclerView.getChildCount() > 0);
        return (ViewGroup) tab.rightContainerRecyclerView.getChildAt(0);
    }

    @Test
    public void rankingsLoadPerTabAndSortByTheTappedColumn() throws Exception {
        Activity start = host.launch();
        // as the home menu opens it
        CapitalFlowListActivity ranking = host.open(CapitalFlowListActivity.class,
                new Intent(start, CapitalFlowListActivity.class));
        List<StockBoardFragment2> tabs = BoardTesting.fragments(ranking, StockBoardFragment2.class);
        // One tab for each of today, 3 days and 5 days, for both inflow and outflow.
        assertEquals(6, tabs.size());
        StockBoardFragment2 todayIn = tab(tabs, CapitalFlowListActivity.TYPE_NET_IN, 1);
        // Without this wait the order check below would pass on an empty list.
        BoardTesting.until(() -> !todayIn.stockList.isEmpty());
        assertTrue(ordered(todayIn.stockList, true));
        // a row's columns stand as the header's: 流入比 first
        assertEquals(R.id.tv_in_proportion, firstRow(todayIn).getChildAt(0).getId());

        // 主力净流入: the first tap sorts from the largest, the second from the smallest
        BoardTesting.tapRow(todayIn.rightTitleRecyclerView, 1);
        // Title index 1 is the main net-inflow column, and the rows were already loaded largest
        // first.
        assertTrue(ordered(todayIn.stockList, true));
        BoardTesting.tapRow(todayIn.rightTitleRecyclerView, 1);
        assertTrue(ordered(todayIn.stockList, false));

        // the 5-day outflow tab lists the largest net outflow first
        ViewGroup tabRow = (ViewGroup) ((ViewGroup) ranking.findViewById(R.id.indicator)).getChildAt(0);
        // The sixth title in the indicator row selects the five-day outflow page, which makes that
        // fragment load its rows.
        tabRow.getChildAt(5).performClick();
        StockBoardFragment2 fiveOut = tab(tabs, CapitalFlowListActivity.TYPE_NET_OUT, 5);
        BoardTesting.until(() -> !fiveOut.stockList.isEmpty());
        // An ascending net flow puts the most negative value, the largest outflow, first; for
        // example -8 comes before -2.
        assertTrue(ordered(fiveOut.stockList, false));
        // The inflow and outflow rankings list the same number of stocks.
        assertEquals(todayIn.stockList.size(), fiveOut.stockList.size());
        // 5日流出比, 5日主力净流出, 5日主力流出, 5日主力流入, 5日涨幅, 最新 ...
        ViewGroup row = firstRow(fiveOut);
        assertEquals(R.id.tv_out_proportion, row.getChildAt(0).getId());
        assertEquals(R.id.tv_main_out, row.getChildAt(2).getId());
        assertEquals(R.id.tv_board_item_price, row.getChildAt(5).getId());
        // 5日涨幅: its title sorts the rows by the 5-day change, the largest first
        BoardTesting.tapRow(fiveOut.rightTitleRecyclerView, 4);
        // Each percent string is parsed as a float, and each value must be no smaller than the one
        // after it.
        for (int i = 1; i < fiveOut.stockList.size(); i++) {
            assertTrue(Float.parseFloat(fiveOut.stockList.get(i - 1).getPercent())
                    >= Float.parseFloat(fiveOut.stockList.get(i).getPercent()));
        }
    }
}
