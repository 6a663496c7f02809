/*
 * Shows the user's watched stocks as two row-aligned vertical lists, names on the left and data on
 * the right, under a horizontally scrolling row of sortable column titles. Both list adapters
 * share the one optionalList. requestOptionalData fetches through apiService and hands the sort
 * column to OptionalDataCallback, while showList and refreshList toggle the empty view, sort, and
 * notify both adapters. EventBus events for login or logout, a one-minute timer and board add or
 * cancel trigger reloads. Long-pressing a row opens a delete/pin popup. Editing launches
 * redactActivity with request 200, and a 201 result replaces the list from StockBoardUtil, saves
 * it and posts EventCode(1).
 */
package com.norralix.app.optional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.board.BoardItem;
import com.norralix.app.board.BoardTitleAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.board.optional.OptionalBoardAdapter;
import com.norralix.app.board.optional.OptionalBoardBaseAdapter;
import com.norralix.app.board.optional.OptionalRemindAdapter;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventCode;
import com.norralix.app.event.EventType;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.main.MainActivity;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestTop;
import com.norralix.app.network.mode.response.ResponseOptionalData;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.BroadScrollView;
import com.norralix.app.widget.MyHorizontalScrollView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.MyRelativeLayout;
import com.norralix.app.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 自选
 */

public class PortfolioFragment extends RxSupportFragment implements View.OnClickListener {

    /**
     * The bound view fields below are assigned by PortfolioFragment_ViewBinding during
     * ButterKnife.bind and set to null again by unbind.
     */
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
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout ptrLayout;
    @BindView(R.id.llContent)
    MyRelativeLayout llContent;
    @BindView(R.id.tv_empty_hot)
    TextView tvEmptyHot;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @BindView(R.id.tvLeftTitle)
    TextView tvLeftTitle;
    @BindView(R.id.sv_main)
    BroadScrollView sv_main;
    @BindView(R.id.llMin_left)
    LinearLayout llMin_left;
    /**
     * The value -1 means refreshList skips the extra comparator sort; any other value makes it
     * sort optionalList with StockSortComparator.
     */
    int sortType = -1;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.portfolio_gotopview)
    GoTopView mGoTopView;

    /**
     * This is the binder returned in onCreateView, and it must be unbound in onDestroyView.
     */
    Unbinder unbinder;
    private ListView popList;
    PopupWindow popWindow;
    private RelativeLayout titleLayout;
    /**
     * Captured from getActivity in onCreateView and used as the context for intents and toasts.
     */
    Context activity;
    /**
     * The measured width of the popup content, used to place it at x = screenWidth/2 -
     * popWidth*3/4. For example, a 1080 px screen and a 400 px popup give 540 - 300 = 240.
     */
    private int popWidth;
    TextView editView;
    /**
     * Both adapters are built over the same optionalList, so row i on the left and row i on the
     * right are the same stock.
     */
    OptionalBoardAdapter leftAdapter;
    OptionalBoardBaseAdapter rightAdapter;

    private UserApiService apiService;
    private TypedValue typedValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initViews, which uses bound fields such as mGoTopView. The
        // EventBus registration made here is undone in onDestroyView.
        View rootView = inflater.inflate(R.layout.fragment_portfolio, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        activity = getActivity();
        // Only the favourite-data fetch uses this service; delete and pin go through
        // ApiClient.getUserService().
        apiService = ApiClient.getUserServiceByUrl("https://data.market.example/quote/api/");
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment that is not visible skips this first request; -1 asks for no column sort.
        if (isVisible()) {
            requestOptionalData(-1);   ///请求接口
        }
    }


    /**
     * Defaults to "false". setFlag maps null or empty input to "false", and onDestroyView resets
     * it.
     */
    String flag = "false";

    public void setFlag(String flag) {
        if (TextUtils.isEmpty(flag)) {
            this.flag = "false";
        } else {
            this.flag = flag;
        }
    }

    public String getFlag() {
        return flag;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Pairs with endPage in onPause, using the same page name and id.
        StorageManager.getInstance().startPage(getContext(), "我的自选", "7");

    }

    @Override
    public void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getContext(), "我的自选", "7");
    }

    /* 初始化控件 */
    private void initViews(View rootView) {
        // The popup is built first so that popWidth is set before any long-press listener reads
        // it.
        initPopup();
        editView = (TextView) rootView.findViewById(R.id.tvedit);
        editView.setOnClickListener(this);
        rootView.findViewById(R.id.iv_search).setOnClickListener(this);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        titleLayout.setOnClickListener(this);


        mGoTopView.setOnClick(new GoTopClickListener(this));

        mGoTopView.setVisibility(View.GONE);//隐藏 滚动到头部

        // Order matters here. Layout managers are set before adapters are attached, and
        // initColumns fills columns before initAdapters builds titleAdapter from it.
        initRecyclerViews();
        initColumns();
        initAdapters();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvEmptyHot.getLayoutParams();
        params.setMargins(0, (int) TextUtil.dpToPx(getContext(), 8), 0, 0);
        tvEmptyHot.setLayoutParams(params);
        tvEmptyHot.setTextColor(getResources().getColor(R.color.public_red));
        tvEmptyHot.setText("暂无股票 点击添加");
        ivEmpty.setImageResource(R.drawable.icon_stock_add);
        ivEmpty.setOnClickListener(this);
        typedValue = new TypedValue();
        // Resolves the theme attribute yuandian into the typedValue field.
        getContext().getTheme().resolveAttribute(R.attr.yuandian, typedValue, true);
        // A horizontal swipe across the columns is not treated as a pull-to-refresh.
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(new PortfolioRefreshHandler(this));
        llMin_left.setOnClickListener(new SortToggleClickListener(this));
    }

    private void initRecyclerViews() {
        leftContainerRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rightContainerRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rightTitleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rightTitleRecyclerView.setHasFixedSize(false);
        //处理RecyclerView嵌套在NestedScrollView中滑动不流畅、卡顿的原因
        rightTitleRecyclerView.setNestedScrollingEnabled(false);
        sv_main.setFirstChildView(rightContainerRecyclerView);

        // Each horizontal scroller is handed the other, which links the title columns with the
        // body columns.
        hsTitle.setScrollView(hsContent);
        hsContent.setScrollView(hsTitle);
        // Each vertical list gets its own scroll listener, wrapping this fragment.
        leftContainerRecyclerView.addOnScrollListener(new TopScrollListener(this));
        rightContainerRecyclerView.addOnScrollListener(new BottomScrollListener(this));
    }

    protected List<BoardItem> columns = new ArrayList<>();

    /**
     * The ten labels become ten columns, each using its array index as its id.
     */
    private String sortLabels[] = {"盯盘", "最新", "涨幅", "主力净流入", "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值"};
    protected int currentSortColumn = -1;

    /**
     * Holds one slot per column. RightPointLayoutListener is attached to the title row's global
     * layout.
     */
    int[] columnWidths;

    private void initColumns() {
        for (int i = 0; i < sortLabels.length; i++) {
            BoardItem column = new BoardItem(i, sortLabels[i], false, true);
            columns.add(column);
        }

        columnWidths = new int[columns.size()];
        rightTitleRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new RightPointLayoutListener(this));
    }

    BoardTitleAdapter titleAdapter;

    /**
     * initAdapters
     * 初始化Adapter及事件处理
     */
    private void initAdapters() {
        // Both adapters wrap optionalList itself, so clearing or sorting it and then calling
        // notifyDataSetChanged updates both sides together.
        leftAdapter = new OptionalBoardAdapter(R.layout.layout_item_stock_board_left, optionalList);
        leftContainerRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new PortfolioItemClickListener(this));

        // 叠加嵌套结构的ItemClick,统一事件处理。
        rightAdapter = new OptionalRemindAdapter(R.layout.layout_item_stock_board_right_optional, optionalList);
        rightContainerRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new PortfolioItemClickForwarder(this));

        titleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, columns, getContext());
        rightTitleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new PortfolioItemSelectListener(this));


        // pressedPosition records the row so the popup's item click knows which stock to act on.
        // Either list's index works, because both lists show the same data.
        leftAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, final View view, final int position) {
                pressedPosition = position;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                if (shouldShowPopupAbove(location[1])) {
                    popList.setBackgroundResource(R.drawable.pop_bg);
                    // Above the row, y = rowTop - popupHeight + 25dp. For example, a top of 1500
                    // px, a height of 300 px and 25dp = 75 px give 1275.
                    popWindow.showAtLocation(view, Gravity.NO_GRAVITY, (DeviceUtil.getScreenWidth(mActivity) / 2 - popWidth * 3 / 4), (int) (location[1] - popWindow.getContentView().getMeasuredHeight() + (TextUtil.dpToPx(mActivity, 25))));
                } else {
                    popList.setBackgroundResource(R.drawable.pop_down);
                    popWindow.showAtLocation(view, Gravity.NO_GRAVITY, (DeviceUtil.getScreenWidth(mActivity) / 2 - popWidth * 3 / 4), (int) (location[1] + TextUtil.dpToPx(mActivity, 25)));
                }
                DialogUtils.setBackgroundAlpha(mActivity, 0.6f);
                return true;
            }
        });

        // Unlike the left list, this listener uses a fixed 93dp as the popup height when placing
        // it above the row.
        rightAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                pressedPosition = position;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                if (shouldShowPopupAbove(location[1])) {
                    popList.setBackgroundResource(R.drawable.pop_bg);
                    popWindow.showAtLocation(view, Gravity.NO_GRAVITY, (DeviceUtil.getScreenWidth(mActivity) / 2 - popWidth * 3 / 4), (int) (location[1] - TextUtil.dpToPx(getContext(), 93) + TextUtil.dpToPx(mActivity, 25)));
                } else {
                    popList.setBackgroundResource(R.drawable.pop_down);
                    popWindow.showAtLocation(view, Gravity.NO_GRAVITY, (DeviceUtil.getScreenWidth(mActivity) / 2 - popWidth * 3 / 4), (int) (location[1] + TextUtil.dpToPx(mActivity, 25)));
                }
                DialogUtils.setBackgroundAlpha(mActivity, 0.6f);
                return true;
            }
        });
    }

    /* 下方空间不足时弹窗显示在上方 */
    private boolean shouldShowPopupAbove(int topViewMinY) {
        // The popup goes above when the space below the row, minus 75dp, is smaller than 93dp. At
        // 3x density, on a 1920 px screen, a row at y=1500 leaves 1920-1500-225 = 195, which is
        // under 279, so the popup goes above. A row at 1000 leaves 695, so it goes below.
        return DeviceUtil.getScreenHeight(getActivity()) - topViewMinY - TextUtil.dpToPx(getContext(), 75) < TextUtil.dpToPx(getContext(), 93);
    }

    /**
     * Does nothing when the user is logged out or the position is outside the adapter's data.
     * Otherwise it saves every row (not just the tapped one) as a FavorStock list through
     * StockStore and opens the detail screen at the tapped index.
     */
    void openStockDetail(BaseQuickAdapter adapter, int position) {
        if (!AccountUtil.checkLoginState()) {
            return;
        }
        if (adapter != null && position >= 0 && position <= adapter.getData().size() - 1) {
            ArrayList<FavorStock> stockList = new ArrayList<>();
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    FavorStock stockInfo = new FavorStock();
                    StockBoardOptionalValue item = (StockBoardOptionalValue) adapter.getData().get(i);
                    stockInfo.setName(item.getStock_name());
                    stockInfo.setCode(item.getStock_code());
                    stockInfo.setStockType(item.getStock_type());
                    stockInfo.setFavorStockId(item.getId());
                    // isFavor maps to 1, and anything else maps to -1.
                    stockInfo.setFavorStockType(item.isFavor() ? 1 : -1);
                    stockList.add(stockInfo);
                }
            }
            WatchList watchList = new WatchList();
            watchList.setToDetailList(stockList);
            StockStore.saveStockDetail(watchList); //存储对象

            if (AccountUtil.checkLoginState()) {
                Intent intent = new Intent(activity, PortfolioDetailActivity.class);
                //传参数
                intent.putExtra("stockIndex", position);
                intent.putExtra("flag", "");
                activity.startActivity(intent);
            }
        }
    }

    private void initPopup() {
        // The click handler treats position 0 as delete and any other position as pin.
        String popItems[] = {"删除", "置顶"};
        popWindow = DialogUtils.getPopWindow(mActivity, popItems, null);
        popList = (ListView) popWindow.getContentView().findViewById(R.id.pop_list);
        popWidth = popWindow.getContentView().getMeasuredWidth();
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Rows are read from rightAdapter even after a left-list long press; the
                    // shared list makes pressedPosition valid for both.
                    StockBoardOptionalValue item = rightAdapter.getData().get(pressedPosition);
                    ApiClient.getUserService().deleteFavorStock(item.getId(), item.getStock_name()).enqueue(new DeleteStockCallback(PortfolioFragment.this, item));
                } else {
                    StockBoardOptionalValue item = rightAdapter.getData().get(pressedPosition);
                    RequestTop requestTop = new RequestTop();
                    requestTop.setStockCode(item.getStock_code());
                    requestTop.setStockType(0);
                    ApiClient.getUserService().setFavorStockOnTop(requestTop).enqueue(new PinStockCallback(PortfolioFragment.this, item));
                }
            }
        });
    }

    /**
     * optionalList is assigned once and only cleared or refilled, so the adapters always see the
     * same instance. selectedStocks is filled only in onActivityResult.
     */
    List<StockBoardOptionalValue> optionalList = new ArrayList<>();
    List<StockBoardOptionalValue> selectedStocks;
    void requestOptionalData(final int sortColumn) {
        // The service is always called with -1. sortColumn only travels with OptionalDataCallback.
        apiService.getFavorStockData(-1).enqueue(new OptionalDataCallback(this, sortColumn));
    }

    /**
     * 刷新界面显示
     *
     * @param sortColumn 排序标记
     */
    void refreshList(int sortColumn) {
        // The column sort runs first. Collections.sort is stable, so when sortType is set, rows
        // tied under StockSortComparator keep their column order.
        if (sortColumn != -1) {
            StockBoardUtil.sortOptionalValues(optionalList, columns, sortColumn, true);
        }
        if (sortType != -1) {
            Collections.sort(optionalList, new StockSortComparator(this));
        }
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 显示数据列表
     *
     * @param dataResponses 自选数据
     * @param sortColumn    排序标志
     */
    public void showList(List<StockBoardOptionalValue> dataResponses, int sortColumn) {
        // A null or empty list shows the empty view and hides the content and both headers.
        // refreshList still runs, so the adapters are notified either way.
        if (dataResponses == null || dataResponses.size() == 0) {
            llEmptyView.setVisibility(View.VISIBLE);//空示图
            llContent.setVisibility(View.GONE);
            tvLeftTitle.setVisibility(View.GONE); //类别：
            rightTitleRecyclerView.setVisibility(View.GONE);
        } else {
            llEmptyView.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            tvLeftTitle.setVisibility(View.VISIBLE);
            rightTitleRecyclerView.setVisibility(View.VISIBLE);
        }
        refreshList(sortColumn);
    }

    @Subscribe
    public void reFreshList1(EventType eventType) {
        switch (eventType) {
            case LOGIN:
            case LOGINOUT:
                requestOptionalData(-1);
                break;
        }
    }

    @Subscribe
    public void TimerDeal1(TimeInterval timeInterval) {
        // Reloads with the current sort column only on ONEMINUTE, while the host MainActivity is
        // resumed, tab 2 is current, and both the edit view and this fragment are visible. The
        // cast requires the host to be MainActivity.
        if (((MainActivity) getActivity()).resumed) {
            if (MainActivity.currentTab == 2) {
                switch (timeInterval) {
                    case ONEMINUTE:
                        if (editView.getVisibility() == View.VISIBLE && isVisible()) {
                            requestOptionalData(currentSortColumn);
                        }
                        break;
                }
            }
        }
    }


    int pressedPosition = 0;
    boolean loaded = false;

    @Subscribe
    public void updateList(BoardAction action) {
        long l = System.currentTimeMillis();
        // Adding or cancelling a board stock reloads the list and keeps the current sort column.
        if (action == BoardAction.ADD || action == BoardAction.CANCEL) {
            requestOptionalData(currentSortColumn);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_empty:
                SearchActivity1.launch(getActivity(), 0, "");
                StorageManager.getInstance().trackClick("wdzx_tjzxkb");
                break;
            case R.id.iv_search:
                SearchActivity1.launch(getActivity(), 0, "我的自选");
                break;
            case R.id.title:
                long nowTime = System.currentTimeMillis();
                // A second title tap within 1000 ms scrolls both lists to the top. For example, a
                // tap at 5000 stores 5000, and a tap at 5600 gives 600 < 1000, so the lists
                // scroll. The stored time is not updated on a scroll, so a further tap at 5900
                // also scrolls.
                if (nowTime - lastTitleClickTime < 1000) {
                    rightContainerRecyclerView.scrollToPosition(0);
                    leftContainerRecyclerView.scrollToPosition(0);
                } else {
                    ToastUtil.showShort("双击标题回到第一条");
                    lastTitleClickTime = nowTime;
                }
                break;
            case R.id.tvedit:
                StorageManager.getInstance().trackClick("wdzx_bj");
                if (optionalList.size() == 0) {
                    Toast.makeText(activity, "暂无股票", Toast.LENGTH_SHORT).show();
                } else {
                    // selectedStocks is published through StockBoardUtil before redactActivity
                    // starts with request 200.
                    StockBoardUtil.setOptionalValues(selectedStocks);
                    Intent intent = new Intent(activity, redactActivity.class);
                    startActivityForResult(intent, 200);
                }
                break;
            default:
                break;
        }
    }

    long lastTitleClickTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 201 is acted on, and requestCode is not checked.
        switch (resultCode) {
            case 201:
                // Clears the column selection, reloads optionalList from StockBoardUtil and copies
                // it into selectedStocks. It then updates the views only while attached, persists
                // the data with SPUtil and posts EventCode(1).
                StockBoardUtil.updateColumnSelection(-1, columns, titleAdapter);
                optionalList.clear();
                optionalList.addAll(StockBoardUtil.getOptionalValues());
                selectedStocks = new ArrayList<>(optionalList);
                if (getContext() != null) {
                    showList(optionalList, -1);
                }

                ResponseOptionalData optData = new ResponseOptionalData();
                // The cast holds because optionalList is the ArrayList it was declared with.
                optData.setData((ArrayList<StockBoardOptionalValue>) optionalList);
                //保存设置
                SPUtil.putObject("key_store_favorite", optData);
                EventCode eventCode = new EventCode(1);
                EventBus.getDefault().post(eventCode);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration and the view binding made in onCreateView, and resets
        // flag.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        flag = "false";

    }
}
