/*
 * Unit checks of StockBoardUtil, with no backend involved. Columns are lists of BoardItem, and
 * rows are StockBoardValue objects parsed from JSON. The tests cover three things. First, how a
 * title tap changes the expanded and selectable flags. Second, how rows are ordered by a column.
 * Third, which field each column shows for a given period and side.
 */
package com.norralix.app.board;

import com.google.gson.Gson;
import com.norralix.app.network.mode.response.StockBoardValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The board rules the lists rest on: a title tap flips its column's direction and resets the others, and rows
 * are ordered by the tapped column with unknown values ("--") last.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

    /**
     * Gson's fromJson reads leniently, so the unquoted keys and single-quoted strings below parse.
     */
    private static StockBoardValue row(String json) {
        return new Gson().fromJson(json, StockBoardValue.class);
    }

    @Test
    public void titleTapFlipsItsColumnAndResetsTheOthers() {
        List<BoardItem> columns = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            columns.add(new BoardItem(i, "c" + i, false, true));
        }
        BoardTitleAdapter adapter = new BoardTitleAdapter(com.norralix.app.R.layout.layout_item_right_title, columns, null);

        // The first tap on a column sets it expanded and not selectable. A second tap on the same
        // column makes it selectable again. Tapping another column resets column 1 to not expanded
        // and selectable.
        StockBoardUtil.updateColumnSelection(1, columns, adapter);
        assertTrue(columns.get(1).isExpanded());
        assertFalse(columns.get(1).isSelectable());
        StockBoardUtil.updateColumnSelection(1, columns, adapter);
        assertTrue(columns.get(1).isSelectable());
        StockBoardUtil.updateColumnSelection(2, columns, adapter);
        assertFalse(columns.get(1).isExpanded());
        assertTrue(columns.get(1).isSelectable());

        // After a reset, every column is back to not expanded and selectable.
        StockBoardUtil.resetColumnSelection(columns, adapter);
        for (BoardItem item : columns) {
            assertFalse(item.isExpanded());
            assertTrue(item.isSelectable());
        }
    }

    @Test
    public void rowsFollowTheSortedColumnWithUnknownValuesLast() {
        List<StockBoardValue> rows = new ArrayList<>(Arrays.asList(
                row("{stock_code:'a', data_close:10, data_percent:1.5}"),
                row("{stock_code:'b', data_close:12, data_percent:-2}"),
                row("{stock_code:'c', data_close:0, data_percent:9}"),
                row("{stock_code:'d', data_close:11, data_percent:3}")));
        List<BoardItem> columns = new ArrayList<>();
        // Ten columns are built so that index 2 exists. sortBoardValues reads the direction from
        // columns.get(2).
        for (int i = 0; i < 10; i++) {
            columns.add(new BoardItem(i, "c" + i, false, true));
        }
        // a fresh column sorts ascending
        StockBoardUtil.sortBoardValues(rows, columns, 2);
        // Column 2 orders by data_percent: b -2, a 1.5, d 3. Row c, whose data_close is 0, stays
        // last even though its 9 is the largest, so it counts as an unknown value.
        assertEquals("badc", codes(rows));

        // A column that is not selectable sorts descending (d 3, a 1.5, b -2), and c still comes
        // last.
        columns.get(2).setSelectable(false);
        StockBoardUtil.sortBoardValues(rows, columns, 2);
        assertEquals("dabc", codes(rows));

        // -1: no column chosen, the order stays
        StockBoardUtil.sortBoardValues(rows, columns, -1);
        assertEquals("dabc", codes(rows));
    }

    @Test
    public void capitalColumnsReadTheirOwnFieldOnEveryPeriod() {
        // Every field gets a distinct value, so each asserted string shows which field a column
        // read.
        StockBoardValue v = row("{data_close:39.37, zlinsum:300, zloutsum:200, zl_net_in_flow:100, zl_net_out_flow:-100, "
                + "percent:1.2, inproportion:22, outproportion:15}");
        // today (day 1) has no period gain column: 主力流入 and 主力流出 are columns 2 and 3, 最新 is 4
        assertEquals("300.0", StockBoardUtil.formatBoardValue(1, 0, v, 2));
        assertEquals("200.0", StockBoardUtil.formatBoardValue(1, 0, v, 3));
        assertEquals("39.37", StockBoardUtil.formatBoardValue(1, 0, v, 4));
        // the outflow side swaps them
        assertEquals("200.0", StockBoardUtil.formatBoardValue(1, 1, v, 2));
        // With side 1, column 2 reads zloutsum and column 1 reads zl_net_out_flow.
        assertEquals("-100.0", StockBoardUtil.formatBoardValue(1, 1, v, 1));
        // 3 days: column 4 is the period gain
        assertEquals("1.2", StockBoardUtil.formatBoardValue(3, 0, v, 4));
        assertEquals("39.37", StockBoardUtil.formatBoardValue(3, 0, v, 5));
    }

    /**
     * Joins the codes into one string, so a whole order can be checked with a single assert, such
     * as "badc".
     */
    private static String codes(List<StockBoardValue> rows) {
        StringBuilder s = new StringBuilder();
        for (StockBoardValue v : rows) {
            s.append(v.getStock_code());
        }
        return s.toString();
    }
}
