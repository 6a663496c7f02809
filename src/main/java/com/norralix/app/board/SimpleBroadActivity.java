/*
 * Shows one of two simple ranking boards, chosen by the type extra that start() puts into the
 * launching Intent. onCreate reads that type and builds the views, header columns and adapters
 * through initViews. It then picks an API service and titles and enqueues the matching request.
 * Each board has one data list that both its left name list and its right value list share, so row
 * positions line up across the two recyclers. Clicks, scrolling, refresh and the response go to
 * listener and callback classes, each of which gets this activity.
 */
package com.norralix.app.board;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.popularity.HorseLampNameAdapter;
import com.norralix.app.board.popularity.LimitUpListAdapter;
import com.norralix.app.board.popularity.MidwayAmountAdapter;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseHorseLamp;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.BroadScrollView;
import com.norralix.app.widget.MyHorizontalScrollView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SimpleBroadActivity extends BaseStatusBarActivity {

    /**
     * These are the two type values the code handles; any other value skips every type branch in
     * onCreate, initColumns and setupAdapters.
     */
    public static final String TYPE_ZHONGQIAN = "zhongqian";
    public static final String TYPE_ZHANGTING = "zhangting";
    public static final String PARAM_TYPE_KEY = "param_type";
    String paramType;
    private ImageView backButton;
    MyPtrClassicFrameLayout refreshLayout;
    RecyclerView leftRecycler;
    RecyclerView rightRecycler;
    MyHorizontalScrollView titleScrollView;
    MyHorizontalScrollView contentScrollView;
    /**
     * -1 means no column is chosen; StockBoardUtil.sortBoardValues returns without sorting when
     * given -1.
     */
    protected int selectedColumn = -1;
    BroadScrollView boardScrollView;
    BoardTitleAdapter rightTitleAdapter;
    RecyclerView rightTitleRecycler;
    private TextView leftTitleView;
    private TextView titleView;
    GoTopView goTopView;
    private UserApiService apiService;
    protected List<BoardItem> columns = new ArrayList<BoardItem>();
    int[] columnIndexes;
    /**
     * The length of each array sets how many BoardItem columns initColumns creates: three for this
     * board and four for the other.
     */
    private String zhongqianColumnNames[] = new String[]{"中签时间", "股票名称", "股票数量"};
    private String zhangtingColumnNames[] = new String[]{"涨停时间","股票名称","最新","涨幅"};
    boolean loading = false;
    HorseLampNameAdapter simpleLeftAdapter;
    MidwayAmountAdapter luckyNumberAdapter;
    LimitUpListAdapter limitUpAdapter;
    /**
     * Both adapters of a board get the same list, so index i is the same entry in the left and
     * right recyclers.
     */
    List<ResponseHorseLamp.HorseLamp> zhongqianLamps = new ArrayList<>();
    List<ResponseHorseLamp.HorseLamp> zhangtingLamps = new ArrayList<>();
    private TextView noticeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.fragment_simple_broad);
        // start() puts this extra, and onCreate, initViews and the setup methods all call equals
        // on it, so it must be present before initViews runs.
        paramType = getIntent().getStringExtra(PARAM_TYPE_KEY);
        initViews();
        // Each branch sets apiService before its load call, because both load methods enqueue
        // through that field.
        if (paramType.equals(TYPE_ZHONGQIAN)) {
            noticeView.setVisibility(View.VISIBLE);
            apiService = ApiClient.getDaxinService();
            leftTitleView.setText("用户名称");
            titleView.setText("中签榜");
            loadZhongqianBoard();
        }
        if (paramType.equals(TYPE_ZHANGTING)) {
            noticeView.setVisibility(View.GONE);
            apiService = ApiClient.getUserServiceByUrl("https://data.quotes.example/stock/api/");
            leftTitleView.setText("用户名称");
            titleView.setText("涨停榜");
            loadZhangtingBoard();
        }

    }

    /**
     * Sets vertical layout managers on the two body lists and a horizontal one on the header row,
     * and hands each horizontal scroll view to the other. The right body list is also registered
     * with the outer scroll view, and each scroll listener receives this activity.
     */
    private void initRecyclerViews() {
        leftRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext2Activity(), LinearLayoutManager.VERTICAL, false));
        rightRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext2Activity(), LinearLayoutManager.VERTICAL, false));
        rightTitleRecycler.setLayoutManager(new LinearLayoutManager(getContext2Activity(),
                LinearLayoutManager.HORIZONTAL, false));
        rightTitleRecycler.setHasFixedSize(false);
        rightTitleRecycler.setNestedScrollingEnabled(false);
        titleScrollView.setScrollView(contentScrollView);
        contentScrollView.setScrollView(titleScrollView);
        leftRecycler.addOnScrollListener(new ListScrollSyncListener(this));
        boardScrollView.setFirstChildView(rightRecycler);
        rightRecycler.addOnScrollListener(new ScrollSyncListener(this));
    }

    /**
     * Creates one BoardItem per header name, numbered from 0 in header order, then sizes
     * columnIndexes to the column count. The global-layout listener is added before the header row
     * is laid out, so it sees the first layout pass.
     */
    private void initColumns() {
        if (paramType.equals(TYPE_ZHONGQIAN)) {
            for (int i = 0; i < zhongqianColumnNames.length; i++) {
                columns.add(new BoardItem(i, zhongqianColumnNames[i], false, true));
            }
        }
        if (paramType.equals(TYPE_ZHANGTING)) {
            for (int i = 0; i < zhangtingColumnNames.length; i++) {
                columns.add(new BoardItem(i, zhangtingColumnNames[i], false, true));
            }
        }
        columnIndexes = new int[columns.size()];
        rightTitleRecycler.getViewTreeObserver().addOnGlobalLayoutListener(
                new FirstLayoutColumnPositionListener(this)
        );
    }

    /**
     * Used for TYPE_ZHANGTING; apiService must already be set, as onCreate does, and the response
     * goes to HorseLampLoadCallback.
     */
    public void loadZhangtingBoard(){
        apiService.getIncStopFavorStock().enqueue(new HorseLampLoadCallback(this));
    }

    /**
     * Used for TYPE_ZHONGQIAN, with the same precondition on apiService, but the response goes to
     * HorseLampRefreshCallback.
     */
    final void loadZhongqianBoard() {
        apiService.getLucky().enqueue(new HorseLampRefreshCallback(this));
    }

    /**
     * Looks up every view before wiring anything, then runs initRecyclerViews, initColumns and
     * setupAdapters in that order. The first two use the found views, and setupAdapters needs
     * columns already filled when it builds the header adapter.
     */
    private void initViews() {
        boardScrollView = (BroadScrollView) findViewById(R.id.sv_main);
        noticeView = (TextView) findViewById(R.id.tv_notice_zhongqian);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new FinishOnClickListener(this));
        leftTitleView = (TextView) findViewById(R.id.tvLeftTitle);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightTitleRecycler = (RecyclerView) findViewById(R.id.right_title_recyclerView);
        titleScrollView = (MyHorizontalScrollView) findViewById(R.id.hs_title);
        leftRecycler = (RecyclerView) findViewById(R.id.left_container_recyclerView);
        rightRecycler = (RecyclerView) findViewById(R.id.right_container_recyclerView);
        contentScrollView = (MyHorizontalScrollView) findViewById(R.id.hs_content);
        goTopView = (GoTopView) findViewById(R.id.broad_gotop);
        goTopView.setVisibility(View.VISIBLE);
        goTopView.getBtn(R.id.btn1).setVisibility(View.GONE);
        goTopView.setOnClick(new ResetScrollOnClickListener(this));
        if (paramType.equals(TYPE_ZHONGQIAN)) { // 仅中签榜显示第二个按钮
            goTopView.setBtn2(R.drawable.bind_btn, "申购", new SubscribeClickListener(this));
        }

        refreshLayout = (MyPtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        // Keeps horizontal drags across the table from starting a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PullToRefreshHandler(this));
        initRecyclerViews();
        initColumns();
        setupAdapters();
    }

    /**
     * 设置各个适配器 及点击事件等
     */
    private void setupAdapters() {
        // Both boards use HorseLampNameAdapter for the left column. The boards differ only in the
        // right adapter and its layout, in their click listeners, and in which list gets the
        // scroll-to-top listener.
        if (paramType.equals(TYPE_ZHONGQIAN)) {
            simpleLeftAdapter = new HorseLampNameAdapter(R.layout.layout_item_stock_board_simple_left, zhongqianLamps);
            leftRecycler.setAdapter(simpleLeftAdapter);
            leftRecycler.addOnScrollListener(new ScrollTopButtonVisibilityListener(this));
            simpleLeftAdapter.setOnItemClickListener(new HorseLampProfileClickListener(this));

            luckyNumberAdapter = new MidwayAmountAdapter(R.layout.layout_item_stock_board_right_lucknumber, zhongqianLamps);
            rightRecycler.setAdapter(luckyNumberAdapter);
            luckyNumberAdapter.setOnItemClickListener(new PlaceholderItemClickListener(this));
        }
        if (paramType.equals(TYPE_ZHANGTING)) {
            simpleLeftAdapter = new HorseLampNameAdapter(R.layout.layout_item_stock_board_simple_left, zhangtingLamps);
            leftRecycler.setAdapter(simpleLeftAdapter);
            simpleLeftAdapter.setOnItemClickListener(new HorseLampAuthorClickListener(this));

            limitUpAdapter = new LimitUpListAdapter(R.layout.layout_item_stock_board_right_limitupnumber, zhangtingLamps);
            rightRecycler.setAdapter(limitUpAdapter);
            rightRecycler.addOnScrollListener(new ScrollTopButtonListener(this));
            limitUpAdapter.setOnItemClickListener(new HorseLampItemClickListener(this));
        }
        rightTitleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, columns, getContext2Activity());
        rightTitleRecycler.setAdapter(rightTitleAdapter);
        rightTitleAdapter.setOnItemClickListener(new IgnoredItemClickListener(this));
    }

    /**
     * Opens the portfolio detail screen for one stock: stores a one-entry watch list through
     * StockStore, then starts PortfolioDetailActivity at index 0, which is that only entry.
     */
    void addToPortfolio(ResponseHorseLamp.HorseLamp opt) {
        String name = opt.getName(); // 股票名称
        // The converted code serves both the market lookup and the saved entry, so the two agree.
        String stockCode = TextUtil.ToNewStockCode(opt.getCode());
        ArrayList<FavorStock> dataList = new ArrayList<>();
        FavorStock fs = new FavorStock();
        fs.setName(name);
        fs.setCode(stockCode);
        // 设置股票的类型
        if (BaseApplication.marketStockCodes.contains(stockCode)) {
            fs.setStockType(1);
        } else {
            fs.setStockType(0);
        }
        dataList.add(fs);
        WatchList list = new WatchList();
        list.setToDetailList(dataList);
        StockStore.saveStockDetail(list);
        Intent intent = new Intent(getContext2Activity(), PortfolioDetailActivity.class);
        intent.putExtra("stockIndex", 0);
        getContext2Activity().startActivity(intent);
    }


    /**
     * Pass TYPE_ZHONGQIAN or TYPE_ZHANGTING, the only two types onCreate sets up a board for.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, SimpleBroadActivity.class);
        starter.putExtra(PARAM_TYPE_KEY, type);
        context.startActivity(starter);
    }

}
