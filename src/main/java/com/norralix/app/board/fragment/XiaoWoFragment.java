/*
 * Shows a paged two-pane stock board for one board type, passed in as an argument, and loads 20
 * rows per request. Loading is lazy: loadData only sends a request once the view exists and
 * userVisible is true. The left and right adapters share stockList; each fires onLoadMoreRequested
 * at its end, and pageLoading lets only one of them send the next page. XiaoWoBoardCallback
 * receives each page together with its number, and the two horizontal scroll views and the
 * vertical list listeners keep the panes scrolling together.
 */
package com.norralix.app.board.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.base.LazyLoadFragment;
import com.norralix.app.board.BoardItem;
import com.norralix.app.board.BoardTitleAdapter;
import com.norralix.app.board.StockBoardAdapter;
import com.norralix.app.board.StockBoardLeftAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.board.remindlist.SimpleBoardAdapter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.Logger;
import com.norralix.app.widget.BoardLoadMoreView;
import com.norralix.app.widget.MyHorizontalScrollView;
import com.norralix.app.widget.MyRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class XiaoWoFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Null checks let this run before the view is created or after the bound views are cleared.
     */
    public void scrollToTop() {
        if (leftContainerRecyclerView != null)
            leftContainerRecyclerView.smoothScrollToPosition(0);
        if (rightContainerRecyclerView != null)
            rightContainerRecyclerView.smoothScrollToPosition(0);
    }

    @BindView(R.id.right_title_recyclerView)
    RecyclerView rightTitleRecyclerView;

    @BindView(R.id.hs_title)
    MyHorizontalScrollView hsTitle;

    @BindView(R.id.left_container_recyclerView)
    RecyclerView leftContainerRecyclerView;
    @BindView(R.id.right_container_recyclerView)
    RecyclerView rightContainerRecyclerView;
    @BindView(R.id.hs_content)
    MyHorizontalScrollView hsContent;
    @BindView(R.id.llContent)
    MyRelativeLayout llContent;
    @BindView(R.id.tv_empty_hot)
    TextView tvEmptyHot;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    private UserApiService userApi;

    /**
     * Board type sent with every page request; it is set from the "xiaowocaopan" argument in
     * onCreate.
     */
    private String boardName = null;
    String boardTitle;
    StockBoardLeftAdapter leftAdapter;
    StockBoardAdapter rightAdapter;
    BoardTitleAdapter rightTitleAdapter;
    /**
     * Set only at the end of onViewCreated, so loadData cannot send a request before the adapters
     * and the API service exist.
     */
    private boolean isViewCreated;
    int currentPage = 0;
    /**
     * Ten sort columns with ids 0 to 9; the index of a tapped title is the column passed to
     * refreshAdapters.
     */
    private String[] sortLabels = {"盯盘", "最新", "涨幅", "主力净流入", "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值"};
    List<StockBoardValue> stockList = new ArrayList<>();
    protected List<BoardItem> titleItems = new ArrayList<>();
    protected int selectedPosition = -1;
    /**
     * Five empty-list messages; this class only declares them and never picks one itself.
     */
    final String[] emptyMessages = {
            "哎呀！暂无小沃\n看上的买入股票哦",
            "哎呀！暂无小沃\n看上的卖出股票哦",
            "哎呀！暂无小沃\n看上的持仓股票哦",
            "哎呀！暂无小沃\n看上的空仓股票哦",
            "哎呀！暂无小沃\n看上的停牌股票哦"
    };
    /**
     * Request page, counted from 1. A reload resets it to 1 and load-more advances it; a failed
     * load-more steps it back.
     */
    int pageNumber = 1;
    /**
     * True from a load-more request until XiaoWoBoardCallback gets its answer.
     */
    boolean pageLoading;


    /**
     * Left edges of the title columns, sized to titleItems and filled by
     * XiaoWoTitleLayoutListener, with layoutDone as its once-only flag.
     */
    int[] titleOffsets;
    boolean layoutDone = false;

    /**
     * Starts as a listener that does nothing, so callers can invoke it before setTimeCallBack
     * without a null check.
     */
    public TimeCallBack timeCallBack = new TimeCallBack() {
        @Override
        public void onTimeSelected(String time) {
        }
    };

    public void setTimeCallBack(TimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
    }

    public interface TimeCallBack {
        void onTimeSelected(String time);
    }

    /**
     * The type and page index go into the arguments Bundle; onCreate reads them back without a
     * null check, so create instances through this method.
     */
    public static XiaoWoFragment newInstance(String type, int currentPage) {
        XiaoWoFragment fragment = new XiaoWoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("xiaowocaopan", type);
        bundle.putInt("currpage", currentPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boardName = getArguments().getString("xiaowocaopan");
        // A missing "currpage" entry gives 0.
        currentPage = getArguments().getInt("currpage", 0);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_board_xiaowo, null);
        ButterKnife.bind(this, view);
        initRecyclerViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleItems();
        initAdapters();
        isViewCreated = true;
        Logger.e("requestBoard", "onViewCreated=" + boardName);
        loadData();
    }

    private void initRecyclerViews() {
        leftContainerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rightContainerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The title row scrolls horizontally, while both content lists scroll vertically.
        rightTitleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rightTitleRecyclerView.setHasFixedSize(false);
        rightTitleRecyclerView.setNestedScrollingEnabled(false);
        // Each horizontal scroll view is given the other one, and the content view also gets the
        // right list, so the header and the body can follow each other sideways.
        hsTitle.setScrollView(hsContent);
        hsContent.setScrollView(hsTitle);
        hsContent.setRightRecyclerView(rightContainerRecyclerView);
        // Each vertical list gets a listener built on this fragment, which is how scrolling one
        // pane can be passed to the other.
        leftContainerRecyclerView.addOnScrollListener(new XiaoWoRightScrollListener(this));
        rightContainerRecyclerView.addOnScrollListener(new XiaoWoLeftScrollListener(this));
    }

    private void initTitleItems() {
        titleItems.clear();
        for (int i = 0; i < sortLabels.length; i++) {
            titleItems.add(new BoardItem(i, sortLabels[i], false, true));
        }
        titleOffsets = new int[titleItems.size()];
        // The layout listener fires on every layout pass; XiaoWoTitleLayoutListener fills
        // titleOffsets once the title children exist.
        rightTitleRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new XiaoWoTitleLayoutListener(this));
    }


    private void initAdapters() {
        // The API service is created here, so any request made before initAdapters would have no
        // service; onViewCreated therefore calls loadData last.
        userApi = ApiClient.getUserServiceAtUrl("https://data.example/");
        leftAdapter = new StockBoardLeftAdapter(R.layout.layout_item_stock_board_left, stockList);
        leftContainerRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new XiaoWoItemClickListener(this));

        // SimpleBoardAdapter is kept in the StockBoardAdapter-typed field, and both adapters are
        // built on the same stockList.
        rightAdapter = new SimpleBoardAdapter(R.layout.layout_item_stock_board_right_optional, stockList);
        rightContainerRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new XiaoWoDetailClickListener(this));

        rightTitleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, titleItems, getContext());
        rightTitleRecyclerView.setAdapter(rightTitleAdapter);
        rightTitleAdapter.setOnItemClickListener(new XiaoWoSortClickListener(this));
        // Both lists register this fragment for load-more, so onLoadMoreRequested can be called
        // twice for the same scroll to the end.
        leftAdapter.setOnLoadMoreListener(this, leftContainerRecyclerView);
        leftAdapter.setLoadMoreView(new BoardLoadMoreView());

        rightAdapter.setOnLoadMoreListener(this, rightContainerRecyclerView);
        rightAdapter.setLoadMoreView(new BoardLoadMoreView());

    }

    void openStockPage(int position) {
        // Only positions below the list size open a page; a position at or past stockList.size()
        // is ignored.
        if (position < stockList.size()) {
            StockBoardUtil.openStockActivity(getContext(), stockList, position, "小沃操盘");
        }
    }

    final void refreshAdapters(int position) {
        // Reorders stockList by the chosen column, then notifies both adapters so the two panes
        // stay row-aligned.
        StockBoardUtil.sortBoardValues(stockList, titleItems, position);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }


    @Override
    protected void loadData() {
        // Both the created-view flag and visibility must be true; otherwise no request is sent
        // from this call.
        if (isViewCreated && userVisible) {
            Logger.e("requestBoard", "lazyLoad");
            reloadData();
        }
    }


    public void reloadData() {
        // Resets paging, so the callback gets page 1 and can treat the answer as a fresh first
        // page.
        pageNumber = 1;
        loadBoardPage(boardName, pageNumber);
    }


    /**
     * Read by onLoadMoreRequested to decide whether more pages can exist; this class never assigns
     * it.
     */
    int totalCount;

    /**
     * The parameter shadows the pageNumber field; 20 is the page size that the load-more check
     * compares against.
     */
    public void loadBoardPage(String type, final int pageNumber) {
        Logger.e("requestBoard", "type=" + type + ":page=" + pageNumber);
        userApi.getWodeInfo(type, pageNumber, 20)
                .enqueue(new XiaoWoBoardCallback(this, pageNumber));
    }


    @Override
    public void onLoadMoreRequested() {
        // A count below one page means there is nothing more to load, e.g. totalCount 15 closes
        // the footer of both lists; at 20 or more the next page is requested, e.g. page 1 becomes
        // 2.
        if (totalCount < 20) {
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
            // The page is advanced before the request is sent, and the callback receives that new
            // number.
            pageNumber = pageNumber + 1;
            loadBoardPage(boardName, pageNumber);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
