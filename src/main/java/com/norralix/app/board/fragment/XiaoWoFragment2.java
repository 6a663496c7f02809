/*
 * Shows a stock board built on BaseBoardFragment: a left list and a right list fed from one stocks
 * list, under a row of sortable column titles. Rows arrive only through setStocks, which replaces
 * the list and clears the column selection. Title taps reach sortBy through
 * XiaoWoTitleSortClickListener, and row taps on either side open the stock detail screen.
 * Pull-to-refresh is disabled by XiaoWoRefreshHandler.
 */
package com.norralix.app.board.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norralix.app.R;
import com.norralix.app.board.BoardTitleAdapter;
import com.norralix.app.board.StockBoardLeftAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.board.valuelist.BasicBoardAdapter;
import com.norralix.app.network.mode.response.StockBoardValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XiaoWoFragment2 extends BaseBoardFragment {

    private StockBoardLeftAdapter leftAdapter;
    private BasicBoardAdapter rightAdapter;
    BoardTitleAdapter titleAdapter;

    /**
     * Both adapters are built over this list, and setStocks and sortBy change it in place.
     */
    ArrayList<StockBoardValue> stocks = new ArrayList<>();

    /**
     * XiaoWoTitleSortClickListener ignores taps on the last column title.
     */
    private String[] sortNames = new String[]{"最新", "涨幅", "涨跌", "换手", "振幅", "流通市值", "盯盘"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitles(sortNames);
        initAdapters();

        // XiaoWoRefreshHandler refuses every pull, so this layout never starts a refresh.
        ptrLayout.setPtrHandler(new XiaoWoRefreshHandler(this));
        return view;
    }

    @Override
    public void scrollToTop() {
        // The left list, the right list and sv_main are all reset to offset 0, so they line up
        // again.
        leftContainerRecyclerView.scrollToPosition(0);
        rightContainerRecyclerView.scrollToPosition(0);
        sv_main.scrollTo(0, 0);
    }

    private void initAdapters() {
        leftAdapter = new StockBoardLeftAdapter(R.layout.layout_item_stock_board_left, stocks);
        leftContainerRecyclerView.setAdapter(leftAdapter);
        leftContainerRecyclerView.addOnScrollListener(new XiaoWoLeftParentScrollListener(this));
        leftAdapter.setOnItemClickListener(new XiaoWoLeftItemClickListener(this));

        //设置右边个各Adapter
        rightAdapter = new BasicBoardAdapter(R.layout.layout_item_stock_board_right, stocks);
        rightContainerRecyclerView.setAdapter(rightAdapter);
        rightContainerRecyclerView.addOnScrollListener(new XiaoWoRightParentScrollListener(this));
        sv_main.setFirstChildView(rightContainerRecyclerView);
        rightAdapter.setOnItemClickListener(new XiaoWoRightItemClickListener(this));


        //设置标题Adapter
        titleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, columns, getContext());
        rightTitleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new XiaoWoTitleSortClickListener(this));

    }


    /**
     * 跳转到个股详情
     *
     * @param position 点击行
     */
    void openStockDetail(int position) {
        // An empty list returns before StockBoardUtil is given a position.
        if (stocks == null || stocks.size() == 0) {
            return;
        }
        StockBoardUtil.openStockActivity(getContext(), (List) stocks, position, "智能选股结果页");
    }


    /**
     * 排序
     *
     * @param index 点击标题行
     */
    final void sortBy(int index) {
        // Index -1, passed from setStocks, skips both selectedIndex and sorting and only refreshes
        // the adapters.
        if (index != -1) {
            // Worked mapping: titles 0 and 1 give selectedIndex 1 and 2, titles 2 and 3 give 4 and
            // 5, and titles 4 and 5 give 7 and 8. Title 6 leaves selectedIndex as it was but is
            // still sorted.
            if (index == 0 || index == 1) {
                selectedIndex = index + 1;
            } else if (index == 2 || index == 3) {
                selectedIndex = index + 2;
            } else if (index == 4 || index == 5) {
                selectedIndex = index + 3;
            }
            // The tapped column's isSelectable flag sets the sort direction.
            // XiaoWoTitleSortClickListener sets it through updateColumnSelection before calling
            // here.
            boolean isUp = columns.get(index).isSelectable();
            Collections.sort(stocks, new StockValueComparator(this, isUp));
        }

        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    public List<StockBoardValue> getStocks() {
        return stocks;
    }

    public void setStocks(ArrayList<StockBoardValue> stocks) {
        // A null list is ignored and the rows already shown are kept.
        if (stocks == null) {
            return;
        }
        this.stocks.clear();
        this.stocks.addAll(stocks);
        // The row count comes from the new list. Clearing the selection and calling sortBy(-1)
        // then shows the rows in the order they were given.
        sv_main.setRowCount(stocks.size(), 50);
        StockBoardUtil.updateColumnSelection(-1, columns, titleAdapter);
        sortBy(-1);
    }
}
