/*
 * Shows one popularity board as a fixed left name column beside a scrolling right column. The
 * board is "human", "morning", or any other type, which is handled as the afternoon board. In live
 * mode a Retrofit call fills hotList; in history mode an RxJava request for a date fills
 * historyList. onCreate reads the arguments, registers on EventBus and asks the presenter for
 * privileges. onViewCreated builds titles and adapters, then calls loadData, which fetches only
 * while the page is visible. showPrivileges sets hasPrivilege, which decides whether taps open
 * stock details or the purchase page.
 */
package com.norralix.app.board.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norralix.app.R;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.board.BoardItem;
import com.norralix.app.board.BoardTitleAdapter;
import com.norralix.app.board.StockBoardLeftAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.board.popularity.PopularityBoardAdapter;
import com.norralix.app.board.popularity.StockBoardInPriceAdapter;
import com.norralix.app.board.popularity.StockBoardPriceAdapter;
import com.norralix.app.board.popularity.adapter.HistoryAdapter;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.PrivilegePresenterImpl;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestHistoryBoard;
import com.norralix.app.network.mode.response.ResponseBigData;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class OptionalFragment2 extends BaseBoardFragment implements TaskDetailContract.PrivilegeView {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_TYPE = "param_type";
    private static final String ARG_PAGE_INDEX = "param_page_index";
    private static final String ARG_DATE = "param_date";
    private static final String ARG_IS_HISTORY = "param_is_history";

    private StockBoardLeftAdapter leftAdapter;
    private StockBoardPriceAdapter morningAdapter;
    private PopularityBoardAdapter afternoonAdapter;
    private StockBoardInPriceAdapter humanAdapter;
    BoardTitleAdapter rightTitleAdapter;
    private PrivilegePresenterImpl presenter;

    private RelativeLayout.LayoutParams leftContainerParams;
    private ViewGroup.LayoutParams llMinLeftParams;
    /**
     * Set at the end of onViewCreated; loadData does nothing until then, so no fetch can run
     * before the adapters it fills exist.
     */
    private boolean viewCreated;
    LoadingDialog loadingDialog;
    /**
     * Latest live request, overwritten by each loadHotList and kept so onDestroyView can cancel
     * it.
     */
    private retrofit2.Call<ResponseBigData> hotCall;
    /**
     * Header adapter over titleItems that setHistoryMode puts in place of rightTitleAdapter while
     * history mode is on.
     */
    BoardTitleAdapter tabTitleAdapter;

    /**
     * "human" and "morning" are matched exactly; every other value falls through to the afternoon
     * branches throughout the class.
     */
    String type = "human";
    /**
     * Index into emptyHints, read by HotBoardCallback when the list comes back empty.
     */
    int pageIndex = 0;
    String date;

    List<StockBoardValue> hotList = new ArrayList<>();
    /**
     * The human board has one extra column, 入榜时间, so this array has 12 entries against 11 for the
     * morning and afternoon boards.
     */
    private String[] humanTitles = new String[]{"入榜价格", "最新", "累计涨幅", "累计涨跌", "入榜时间", "主力净流入", "换手", "市盈", "振幅", "流通市值", "总市值", "盯盘"};
    private String[] morningTitles = new String[]{"入榜价格", "最新", "累计涨幅", "累计涨跌", "主力净流入", "换手", "市盈", "振幅", "流通市值", "总市值", "盯盘"};
    private String[] afternoonTitles = new String[]{"入榜价格", "最新", "累计涨幅", "累计涨跌", "主力净流入", "换手", "市盈", "振幅", "流通市值", "总市值", "盯盘"};
    final String[] emptyHints = new String[]{"哎呀！暂无小沃\n看上的实时人气股票哦", "哎呀！暂无小沃\n看上的早盘人气股票哦", "哎呀！暂无小沃\n看上的午盘人气股票哦"};

    boolean isHistory = false;
    /**
     * History-mode header labels; initTitles wraps each in a BoardItem whose id is its array
     * index, 0 to 5.
     */
    private String[] sortTitles = {"累计涨幅", "入榜时间", "卖出时间", "入榜价格", "卖出价格", "最新"};
    List<StockBoardValue> historyList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    private StockBoardLeftAdapter leftHistoryAdapter;
    private Disposable disposable;
    protected List<BoardItem> titleItems = new ArrayList<>();
    /**
     * History sort column, -1 for none; loadData and showPrivileges pass it to loadHistory, while
     * live loads use the base class's selectedIndex instead.
     */
    protected int sortIndex = -1;
    /**
     * Stays false until showPrivileges finds a matching purchase; loading and both item-click
     * handlers read it.
     */
    private boolean hasPrivilege = false;
    /**
     * Set by a close broadcast so that the next privilege result that grants access reloads the
     * board once.
     */
    private boolean pendingClose = false;

    /**
     * Arguments are restored when the fragment is re-created; onCreate falls back to "human", 0,
     * null and false for absent keys.
     */
    public static OptionalFragment2 newInstance(String param, int pageIndex, String date, boolean isHistory) {
        OptionalFragment2 fragment = new OptionalFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, param);
        args.putInt(ARG_PAGE_INDEX, pageIndex);
        args.putString(ARG_DATE, date);
        args.putBoolean(ARG_IS_HISTORY, isHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE, "human");
            pageIndex = getArguments().getInt(ARG_PAGE_INDEX, 0);
            date = getArguments().getString(ARG_DATE);
            isHistory = getArguments().getBoolean(ARG_IS_HISTORY, false);
        }
        // Registration starts here, is renewed in onViewCreated and lasts until onDestroyView.
        EventBus.getDefault().register(this);

        // The privilege result comes back through showPrivileges, and hasPrivilege stays false
        // until it does.
        presenter = new PrivilegePresenterImpl(this);
        presenter.loadPrivileges(true);
        loadingDialog = new LoadingDialog(getContext(), R.style.FullHeightDialog);
        ControlUtil.ShowNewFunction(getContext(), String.valueOf(R.drawable.newfunction3), "17-08-26 历史榜单", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The params are captured once so updateItemWidth can change their width in place; the
        // cast needs the left list to sit in a RelativeLayout.
        leftContainerParams = (RelativeLayout.LayoutParams) leftContainerRecyclerView.getLayoutParams();
        llMinLeftParams = llMin_left.getLayoutParams();
        // updateItemWidth is private and called only here, before any privilege result, so the
        // width it picks is the one the left column keeps.
        updateItemWidth();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After onDestroyView unregistered the fragment, a rebuilt view registers it again; the
        // check avoids EventBus's error on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitles();
        initAdapters();
        viewCreated = true;
        loadData();
        ptrLayout.setPtrHandler(new OptionalFragmentRefreshHandler(this));
    }

    private void updateItemWidth() {
        // With the privilege both the left header cell and the left list are 88dp wide, without it
        // 100dp, so they always line up.
        if (hasPrivilege) {
            llMinLeftParams.width = (int) TextUtil.dpToPx(getContext(), 88);
            leftContainerParams.width = (int) TextUtil.dpToPx(getContext(), 88);
        } else {
            llMinLeftParams.width = (int) TextUtil.dpToPx(getContext(), 100);
            leftContainerParams.width = (int) TextUtil.dpToPx(getContext(), 100);
        }
        leftContainerRecyclerView.setLayoutParams(leftContainerParams);
        llMin_left.setLayoutParams(llMinLeftParams);
    }

    private void initTitles() {
        if (type.equals("human")) {
            setTitles(humanTitles);
        } else if (type.equals("morning")) {
            setTitles(morningTitles);
        } else {
            setTitles(afternoonTitles);
        }

        // Cleared first so that building the view again on the same instance does not add the six
        // history headers twice.
        titleItems.clear();
        for (int i = 0; i < sortTitles.length; i++) {
            titleItems.add(new BoardItem(i, sortTitles[i], false, true));
        }
    }

    private void initAdapters() {
        leftAdapter = new StockBoardLeftAdapter(R.layout.layout_item_stock_board_left, hotList);
        leftContainerRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new FirstBoardClickListener(this));

        // Only the adapter for this type is built and the other two stay null, so every later
        // branch on type must use the same three-way test.
        if (type.equals("human")) {
            humanAdapter = new StockBoardInPriceAdapter(R.layout.layout_item_stock_board_hot_right, hotList, type);
            rightContainerRecyclerView.setAdapter(humanAdapter);
            humanAdapter.setOnItemClickListener(new SecondBoardClickListener(this));
        } else if (type.equals("morning")) {
            morningAdapter = new StockBoardPriceAdapter(R.layout.layout_item_stock_board_hot_right, hotList, type);
            rightContainerRecyclerView.setAdapter(morningAdapter);
            morningAdapter.setOnItemClickListener(new ThirdBoardClickListener(this));
        } else {
            afternoonAdapter = new PopularityBoardAdapter(R.layout.layout_item_stock_board_hot_right, hotList, type);
            rightContainerRecyclerView.setAdapter(afternoonAdapter);
            afternoonAdapter.setOnItemClickListener(new FourthBoardClickListener(this));
        }
        rightTitleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, columns, getContext());
        rightTitleRecyclerView.setAdapter(rightTitleAdapter);
        rightTitleAdapter.setOnItemClickListener(new RightTitleSortClickListener(this));
        tabTitleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, titleItems, getContext());
        tabTitleAdapter.setOnItemClickListener(new HistoryTitleClickListener(this));
        // History adapters are built in both modes so that setHistoryMode can switch later without
        // rebuilding them.
        leftHistoryAdapter = new StockBoardLeftAdapter(historyList);
        leftHistoryAdapter.setOnItemClickListener(new LeftItemClickListener(this));

        historyAdapter = new HistoryAdapter(historyList);
        historyAdapter.setOnItemClickListener(new LeftItemClickListenerAlt(this));
        sv_main.setFirstChildView(rightContainerRecyclerView);
        // Arguments may open the page in history mode; this swaps the history adapters in over the
        // live ones just set.
        if (isHistory) {
            setHistoryMode(isHistory);
        }
    }

    @Override
    protected void loadData() {
        // userVisible comes from the base class; a call while either flag is false loads nothing.
        if (viewCreated && userVisible) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            if (isHistory) {
                loadHistory(date, sortIndex);
            } else {
                loadHotList(selectedIndex);
            }
        }
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Only swaps the adapters of the three lists and fetches nothing. Going back to live mode also
     * clears positionsMeasured and resets titles, but only for the morning and afternoon boards.
     */
    public void setHistoryMode(boolean isHistory) {
        this.isHistory = isHistory;
        if (isHistory) {
            rightTitleRecyclerView.setAdapter(tabTitleAdapter);
            leftContainerRecyclerView.setAdapter(leftHistoryAdapter);
            rightContainerRecyclerView.setAdapter(historyAdapter);
        } else {
            rightTitleRecyclerView.setAdapter(rightTitleAdapter);
            leftContainerRecyclerView.setAdapter(leftAdapter);
            if (type.equals("human")) {
                rightContainerRecyclerView.setAdapter(humanAdapter);
            } else if (type.equals("morning")) {
                rightContainerRecyclerView.setAdapter(morningAdapter);
                positionsMeasured = false;
                setTitles(morningTitles);
            } else {
                rightContainerRecyclerView.setAdapter(afternoonAdapter);
                positionsMeasured = false;
                setTitles(afternoonTitles);
            }
        }
    }

    /**
     * Picks the endpoint by type, sets the right adapter's remind or favourite display from
     * hasPrivilege, and enqueues the call. HotBoardCallback then fills hotList and sorts it by
     * sortIndex. The adapter for the type must exist, so initAdapters has to have run.
     */
    public void loadHotList(final int sortIndex) {
        if (type.equals("human")) {
            hotCall = ApiClient.getUserServiceByUrl("https://data.quotes.example/market/api/").getThreeSteps();
            humanAdapter.setRemindMode(hasPrivilege);
        } else if (type.equals("morning")) {
            hotCall = ApiClient.getUserServiceByUrl("https://data.quotes.example/market/api/").getGoldenMorning();
            morningAdapter.setRemindMode(hasPrivilege);
        } else {
            hotCall = ApiClient.getUserServiceByUrl("https://data.quotes.example/market/api/").getGoldenNoon();
            afternoonAdapter.setShowFavor(hasPrivilege);
        }
        hotCall.enqueue(new HotBoardCallback(this, sortIndex));
    }

    /**
     * Marks column srtIndex in the history headers and maps type to the board code the server
     * expects. It then requests the list for date on an IO thread, and the result reaches
     * BoardDataConsumer, which also gets srtIndex, or BoardErrorConsumer on the main thread.
     */
    public void loadHistory(String date, int srtIndex) {
        StockBoardUtil.updateColumnSelection(srtIndex, titleItems, tabTitleAdapter);
        String tabType = "";
        if (type.equals("human")) {
            tabType = "THREESTEPS";
        } else if (type.equals("morning")) {
            tabType = "GOLDEN8";
        } else {
            tabType = "GOLDEN11";
        }

        RequestHistoryBoard board = new RequestHistoryBoard(date, tabType);
        // Only the latest subscription is kept, so onDestroyView disposes just that one.
        disposable = ApiClient.getUserServiceByUrl("https://data.quotes.example/market/api/").getPopularityList(board)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BoardDataConsumer(this, srtIndex),
                        new BoardErrorConsumer(this));
    }

    /**
     * Without the privilege every tap opens the purchase page; with it, only an index inside
     * historyList opens the stock, so position 3 on a three-item list is ignored.
     */
    final void onLeftItemClick(int position) {
        if (hasPrivilege) {
            if (position >= 0 && position <= historyList.size() - 1) {
                StockBoardUtil.openStockActivity(getContext(), historyList, position, "人气榜单");
            }
        } else {
            WebPurchaseActivity.start(getContext(), null, "人气榜单", 1, 1);
        }
    }

    /**
     * The same bounds rule applies to hotList; without the privilege a click is first logged with
     * the board's label, then the purchase page opens.
     */
    final void onRightItemClick(int position) {
        if (hasPrivilege) {
            if (position >= 0 && position <= hotList.size() - 1) {
                openDetail(position);
            }
        } else {
            if (type.equals("human")) {
                StorageManager.getInstance().trackClickInfo("rqbd_ljkt", "实时");
            } else if (type.equals("morning")) {
                StorageManager.getInstance().trackClickInfo("rqbd_ljkt", "早盘");
            } else {
                StorageManager.getInstance().trackClickInfo("rqbd_ljkt", "午盘");
            }
            WebPurchaseActivity.start(getContext(), null, "人气榜单", 1, 1);
        }
    }

    private void openDetail(int position) {
        StockBoardUtil.openStockActivity(getContext(), hotList, position, "人气榜单");
    }

    /**
     * Index -1 keeps the current order but still notifies both history adapters, so a refresh
     * shows the data unsorted.
     */
    final void sortHistory(int index) {
        if (index != -1) {
            Collections.sort(historyList, new LeftBoardComparator(this, index));
        }
        historyAdapter.notifyDataSetChanged();
        leftHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * hotList is sorted in place and shared by every live adapter, so notifying the right adapter
     * for the type and the left adapter redraws both columns.
     */
    final void sortHot(int index) {
        if (index != -1) {
            Collections.sort(hotList, new HistoryBoardComparator(this, index));
        }
        if (type.equals("human")) {
            humanAdapter.notifyDataSetChanged();
        } else if (type.equals("morning")) {
            morningAdapter.notifyDataSetChanged();
        } else {
            afternoonAdapter.notifyDataSetChanged();
        }
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the base class's live sort column, not the sortIndex field used in history mode.
     */
    public int getSortIndex() {
        return selectedIndex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels the pending live request and disposes the history subscription so their results
        // are not applied to the destroyed views.
        if (hotCall != null && !hotCall.isCanceled()) {
            hotCall.cancel();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * EventBus delivers every posted String here. Only "param_broad_close_this" acts: it asks for
     * privileges again with false instead of true and marks pendingClose.
     */
    @Subscribe
    public void finish1(String s) {
        if (s.equals("param_broad_close_this")) {
            presenter.loadPrivileges(false);
            pendingClose = true;
        }
    }

    /**
     * Stops at the first matching purchase; an empty list or no match resets hasPrivilege to
     * false. A pending reload happens only when a match is found, otherwise pendingClose stays set
     * for a later result.
     */
    @Override
    public void showPrivileges(List<ResponsePurchase.Purchase> privileges) {
        for (ResponsePurchase.Purchase purchase : privileges) {
            // an active purchase of privilege type 1 or 5 unlocks the board
            if ((purchase.getPrivilegeType() == 1 && purchase.getState() == 1) || (purchase.getPrivilegeType() == 5 && purchase.getState() == 1)) {
                hasPrivilege = true;
                if (pendingClose) {
                    if (isHistory) {
                        loadHistory(date, sortIndex);
                    } else {
                        loadHotList(selectedIndex);
                    }
                    pendingClose = false;
                }
                return;
            }
        }
        hasPrivilege = false;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public boolean hasPrivilege() {
        return hasPrivilege;
    }
}
