/*
 * Shows one market board whose rows are loaded page by page from UserApiService for the boardCode
 * passed in the arguments. The rows appear in a left list and a right list under sortable titles.
 * onViewCreated builds the adapters and makes the first request through loadData once the view is
 * ready and the fragment is visible. Pull-to-refresh goes through refreshData, and load-more
 * through onLoadMoreRequested. HangqingBoardCallback writes each result into page, pageLoading,
 * itemCount, stocks and updateTime, which this class reads to decide the next request.
 */
package com.norralix.app.board.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.board.BoardTitleAdapter;
import com.norralix.app.board.StockBoardAdapter;
import com.norralix.app.board.StockBoardLeftAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.board.remindlist.SimpleBoardAdapter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class hangqingFragment extends BaseBoardFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Created in onCreate, so loadBoard cannot run before onCreate.
     */
    private UserApiService apiService;
    /**
     * 当前类型
     */
    private String boardCode = null;

    /**
     * Number of the page last requested. refreshData resets it to 1, onLoadMoreRequested
     * increments it, and a failed load-more steps it back in HangqingBoardCallback.
     */
    int page = 1;
    /**
     * True from a load-more request until HangqingBoardCallback gets its answer.
     */
    boolean pageLoading;
    StockBoardLeftAdapter leftAdapter;
    StockBoardAdapter rightAdapter;
    BoardTitleAdapter titleAdapter;
    /**
     * Set in onViewCreated after the adapters exist. loadData checks it, so no request starts
     * before the adapters that HangqingBoardCallback uses have been built.
     */
    private boolean viewReady;

    private String[] sortNames = new String[]{
            "盯盘",
            "最新",
            "涨幅",
            "主力净流入",
            "涨跌",
            "换手",
            "市盈",
            "振幅",
            "流通市值",
            "总市值"
    };
    // 全部股票
    List<StockBoardValue> stocks = new ArrayList<>();

    /**
     * Last update_time received. It is sent again to timeCallBack when a request fails.
     */
    String updateTime;
    /**
     * Row count of the last page received. A value under 20 means no further pages are requested.
     */
    int itemCount;

    /**
     * Starts as a no-op, so the callbacks can call onTimeChanged before setTimeCallBack is used.
     */
    public TimeCallBack timeCallBack = new HangqingTimeCallBackNoop(this);

    public void setTimeCallBack(TimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
    }

    /**
     * The setting is stored under "xiaowocaopan" and read back in onCreate as boardCode.
     */
    public static hangqingFragment newInstance(String setting) {
        hangqingFragment fragment = new hangqingFragment();
        Bundle data = new Bundle();
        data.putString("xiaowocaopan", setting);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance. A fragment built otherwise has no arguments to
        // read.
        boardCode = getArguments().getString("xiaowocaopan");
        apiService = ApiClient.getUserServiceAtUrl("https://data.market-app.example/");
    }

    @TargetApi(23)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitles(sortNames);
        initAdapters();
        // viewReady is set before loadData, so this first call can reach refreshData when the
        // fragment is visible.
        viewReady = true;
        loadData();
        ptrLayout.setPtrHandler(new HangqingRefreshHandler(this));

    }

    private void initAdapters() {
        leftAdapter = new StockBoardLeftAdapter(R.layout.layout_item_stock_board_left, stocks);
        leftContainerRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new HangqingItemClickListener(this));

        //设置右边个各Adapter
        rightAdapter = new SimpleBoardAdapter(R.layout.layout_item_stock_board_right_optional, stocks);
        rightContainerRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new HangqingDetailClickListener(this));
        //scrollview要添加rightcontainerrecyclerview
        sv_main.setFirstChildView(rightContainerRecyclerView);

        //设置标题Adapter
        titleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, columns, getContext());
        rightTitleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new HangqingSortClickListener(this));

        // Both adapters report to this fragment when they reach their end, so one page end can
        // trigger two calls, which pageLoading absorbs.
        leftAdapter.setOnLoadMoreListener(this, leftContainerRecyclerView);
        leftAdapter.setLoadMoreView(new CustomLoadMoreView());
        rightAdapter.setOnLoadMoreListener(this, rightContainerRecyclerView);
        rightAdapter.setLoadMoreView(new CustomLoadMoreView());
        leftAdapter.setOnLoadMoreListener(this, leftContainerRecyclerView);
        leftAdapter.setLoadMoreView(new CustomLoadMoreView());
        rightAdapter.setOnLoadMoreListener(this, rightContainerRecyclerView);
        rightAdapter.setLoadMoreView(new CustomLoadMoreView());
    }


    /**
     * 跳转到个股详情
     *
     * @param position 点击行
     */
    void openStockDetail(int position) {
        // Nothing opens while the list is still empty.
        if (stocks == null || stocks.size() == 0) {
            return;
        }
        StockBoardUtil.openStockActivity(getContext(), stocks, position, "大盘动向");
    }


    /**
     * 排序
     *
     * @param index 点击标题行
     */
    final void sortBy(int index) {
        // Passes the rows, the titles and the tapped index to StockBoardUtil, then redraws both
        // lists. HangqingBoardCallback calls this with selectedIndex after every page.
        StockBoardUtil.sortBoardValues(stocks, columns, index);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        // If the view is not ready or the fragment is not visible, nothing is requested, and a
        // later loadData call must make the request.
        if (viewReady && userVisible)
            refreshData();
    }

    public void refreshData() {
        // Setting page to 1 makes HangqingBoardCallback clear stocks before adding rows.
        page = 1;
        loadBoard(boardCode, page);
    }

    /**
     * The page parameter goes to HangqingBoardCallback as its refresh value. That value decides
     * between replacing and appending, and which page to fall back to on failure.
     */
    public void loadBoard(String bk, int page) {
        apiService.getDapanBoard(bk, page)
                .enqueue(new HangqingBoardCallback(this, page));
    }


    @Override
    public void onLoadMoreRequested() {
        // After a short last page, both footers are completed and then marked ended, and no
        // request is sent.
        if (itemCount < 20) {
            leftAdapter.loadMoreComplete();
            rightAdapter.loadMoreComplete();
            rightAdapter.loadMoreEnd();
            leftAdapter.loadMoreEnd();
        } else {
            // Both lists ask at their end; the first call sends the request, the other waits for
            // its answer.
            if (pageLoading) {
                return;
            }
            pageLoading = true;
            // Example: after a 20-row page 1, page becomes 2 and that request goes out. Further
            // calls return until the callback clears pageLoading.
            page++;
            loadBoard(boardCode, page);
        }
    }

    /**
     * Receives the update time after every response, including failed ones, which resend the
     * previous value.
     */
    public interface TimeCallBack {
        void onTimeChanged(String time);
    }


}
