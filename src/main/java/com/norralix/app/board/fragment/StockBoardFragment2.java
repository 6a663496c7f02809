/*
 * Shows a capital flow board, net inflow or outflow by its type argument, over a span of 1, 3 or 5
 * days. Once the view exists it builds the column titles and binds a left name list and a right
 * value table to one shared stockList. It requests data when the page is visible, and
 * StockBoardCallback fills the list and sorts it by selectedIndex. Title taps re-sort through
 * TitleClickListener and pull-to-refresh refetches through StockBoardPtrHandler. The user's
 * purchases, reported through showPrivileges, decide column width, adapter mode and where a row
 * tap leads.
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
import com.norralix.app.board.capital.CapitalBoardAdapter;
import com.norralix.app.board.capital.CapitalFlowListActivity;
import com.norralix.app.board.capital.CapitalStockBoardAdapter;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.PrivilegePresenterImpl;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.StockBoardResponse;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class StockBoardFragment2 extends BaseBoardFragment implements TaskDetailContract.PrivilegeView {


    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_TYPE = "param_type";
    private static final String ARG_DAY = "param_day";


    private LoadingDialog loadingDialog;

    BoardTitleAdapter titleAdapter;
    private StockBoardLeftAdapter leftAdapter;
    private CapitalStockBoardAdapter inflowAdapter;
    private CapitalBoardAdapter outflowAdapter;
    /**
     * Kept so onDestroyView can cancel a request still in flight.
     */
    private Call<StockBoardResponse> call;

    /**
     * Compared with CapitalFlowListActivity.TYPE_NET_IN to choose inflow or outflow endpoints,
     * adapters and titles; day chooses the title array.
     */
    int type;
    int day;

    /**
     * Set only after onViewCreated has bound the adapters; loadData will not request before then,
     * because the callback writes into those views.
     */
    private boolean viewReady;
    /**
     * Set by StockBoardCallback after a successful load; it keeps loadData from refetching each
     * time the page becomes visible.
     */
    boolean dataLoaded = false;

    /**
     * One title set per direction and day span. The 3- and 5-day sets add a period change column,
     * so they hold 14 titles against 13 for today. The last title in each is the column
     * TitleClickListener ignores.
     */
    private String[] inflowTitlesToday = new String[]{"流入比", "主力净流入", "主力流入", "主力流出", "最新", "涨幅"
            , "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值", "盯盘"};
    private String[] inflowTitles3Day = new String[]{"3日流入比", "3日主力净流入", "3日主力流入", "3日主力流出", "3日涨幅", "最新", "涨幅"
            , "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值", "盯盘"};
    private String[] inflowTitles5Day = new String[]{"5日流入比", "5日主力净流入", "5日主力流入", "5日主力流出", "5日涨幅", "最新", "涨幅"
            , "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值", "盯盘"};
    private String[] outflowTitlesToday = new String[]{"流出比", "主力净流出", "主力流出",
            "主力流入", "最新", "涨幅", "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值", "盯盘"};
    private String[] outflowTitles3Day = new String[]{"3日流出比", "3日主力净流出", "3日主力流出",
            "3日主力流入", "3日涨幅", "最新", "涨幅", "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值", "盯盘"};
    private String[] outflowTitles5Day = new String[]{"5日流出比", "5日主力净流出", "5日主力流出",
            "5日主力流入", "5日涨幅", "最新", "涨幅", "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值", "盯盘"};

    /**
     * The single list both adapters display; it is sorted and refilled in place so the adapters
     * keep seeing it.
     */
    List<StockBoardValue> stockList = new ArrayList<>();
    private UserApiService userApi;


    private RelativeLayout.LayoutParams leftLayoutParams;
    private ViewGroup.LayoutParams containerLayoutParams;

    private TaskDetailContract.PrivilegePresenter presenter;
    /**
     * Decides the left column width, whether the right adapter runs in select or remind mode, and
     * whether a row tap opens stock details or the purchase page.
     */
    private boolean hasPrivilege = false;
    /**
     * Set when a close message arrives, so that the next privilege result granting access
     * refetches the board once.
     */
    private boolean pendingRefresh = false;


    public StockBoardFragment2() {
    }

    /**
     * Without this bundle onCreate leaves type and day at 0, and day 0 matches no case in
     * buildColumns, so the board gets no columns.
     */
    public static StockBoardFragment2 newInstance(int type, int day) {
        StockBoardFragment2 fragment = new StockBoardFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_DAY, day);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Privilege loading starts before any view exists, so showPrivileges may run before the
     * adapters are built; it checks them for null, and setupAdapters reads hasPrivilege when it
     * creates them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userApi = ApiClient.getUserServiceAtUrl("https://data.quotes.example/");
        presenter = new PrivilegePresenterImpl(this);
        presenter.loadPrivileges(true);
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getContext(), R.style.FullHeightDialog);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
            day = getArguments().getInt(ARG_DAY);
        }
    }

    /**
     * Column width is applied only here, from hasPrivilege as known when the view is created: 88dp
     * with the privilege, 100dp without.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These views are set up by BaseBoardFragment's onCreateView, so their layout params are
        // only available after the super call.
        leftLayoutParams = (RelativeLayout.LayoutParams) leftContainerRecyclerView.getLayoutParams();
        containerLayoutParams = llMin_left.getLayoutParams();
        updateColumnWidths();
        return view;
    }

    /**
     * Gives the left list and its container the same width so the name column and its frame stay
     * aligned.
     */
    private void updateColumnWidths() {
        if (hasPrivilege) {
            containerLayoutParams.width = (int) TextUtil.dpToPx(getContext(), 88f);
            leftLayoutParams.width = (int) TextUtil.dpToPx(getContext(), 88f);
        } else {
            containerLayoutParams.width = (int) TextUtil.dpToPx(getContext(), 100f);
            leftLayoutParams.width = (int) TextUtil.dpToPx(getContext(), 100f);
        }
        leftContainerRecyclerView.setLayoutParams(leftLayoutParams);
        llMin_left.setLayoutParams(containerLayoutParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buildColumns();
        setupAdapters();
        // Raised only after the adapters exist, because the load callback notifies them.
        viewReady = true;
        // onDestroyView unregisters from EventBus, so a rebuilt view registers again here; the
        // check prevents a second registration on the first pass, when onCreate has already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadData();

        // Installed after the first load request, so pull-to-refresh can only start once the
        // adapters are ready.
        ptrLayout.setPtrHandler(new StockBoardPtrHandler(this));
    }

    /**
     * Rebuilds columns from scratch for the current type and day; a day other than 1, 3 or 5
     * leaves it empty. In the 3- and 5-day sets, columns 1 to 3 get the extra constructor argument
     * 1.
     */
    private void buildColumns() {
        columns.clear();
        if (type == CapitalFlowListActivity.TYPE_NET_IN) {
            switch (day) {
                case 1:
                    for (int i = 0; i < inflowTitlesToday.length; i++) {
                        columns.add(new BoardItem(i, inflowTitlesToday[i], false, true));
                    }
                    break;
                case 3:
                    for (int i = 0; i < inflowTitles3Day.length; i++) {
                        if (i == 1 || i == 2 || i == 3) {
                            columns.add(new BoardItem(i, inflowTitles3Day[i], false, true, 1));
                        } else {
                            columns.add(new BoardItem(i, inflowTitles3Day[i], false, true));
                        }
                    }
                    break;
                case 5:
                    for (int i = 0; i < inflowTitles5Day.length; i++) {
                        if (i == 1 || i == 2 || i == 3) {
                            columns.add(new BoardItem(i, inflowTitles5Day[i], false, true, 1));
                        } else {
                            columns.add(new BoardItem(i, inflowTitles5Day[i], false, true));
                        }
                    }
                    break;
            }
        } else {
            switch (day) {
                case 1:
                    for (int i = 0; i < outflowTitlesToday.length; i++) {
                        columns.add(new BoardItem(i, outflowTitlesToday[i], false, true));
                    }
                    break;
                case 3:
                    for (int i = 0; i < outflowTitles3Day.length; i++) {
                        if (i == 1 || i == 2 || i == 3) {
                            columns.add(new BoardItem(i, outflowTitles3Day[i], false, true, 1));
                        } else {
                            columns.add(new BoardItem(i, outflowTitles3Day[i], false, true));
                        }
                    }
                    break;
                case 5:
                    for (int i = 0; i < outflowTitles5Day.length; i++) {
                        if (i == 1 || i == 2 || i == 3) {
                            columns.add(new BoardItem(i, outflowTitles5Day[i], false, true, 1));
                        } else {
                            columns.add(new BoardItem(i, outflowTitles5Day[i], false, true));
                        }
                    }
                    break;
            }
        }

        // One slot per column; StockBoardLayoutListener fills in the x offsets once the title
        // views are laid out.
        rightPoints = new int[columns.size()];
        rightTitleRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new StockBoardLayoutListener(this));
    }

    /**
     * Both adapters take stockList itself, so a sort or refill followed by notifyDataSetChanged
     * updates both sides in the same row order.
     */
    private void setupAdapters() {

        leftAdapter = new StockBoardLeftAdapter(R.layout.layout_item_stock_board_left, stockList);
        leftContainerRecyclerView.setAdapter(leftAdapter);

        leftAdapter.setOnItemClickListener(new LeftItemClickListener2(this));

        sv_main.setFirstChildView(rightContainerRecyclerView);

        if (type == CapitalFlowListActivity.TYPE_NET_IN) {
            inflowAdapter = new CapitalStockBoardAdapter(R.layout.layout_item_stock_board_right_capital, stockList, type, day);
            // The mode starts from hasPrivilege as known now; showPrivileges switches it if the
            // answer arrives later.
            inflowAdapter.setSelectMode(hasPrivilege);
            rightContainerRecyclerView.setAdapter(inflowAdapter);
            inflowAdapter.setOnItemClickListener(new InflowItemClickListener(this));
        } else {
            outflowAdapter = new CapitalBoardAdapter(R.layout.layout_item_stock_board_right_capital_out, stockList, type, day);
            outflowAdapter.setRemindMode(hasPrivilege);
            rightContainerRecyclerView.setAdapter(outflowAdapter);
            outflowAdapter.setOnItemClickListener(new OutflowItemClickListener(this));
        }

        titleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, columns, getContext());
        rightTitleRecyclerView.setAdapter(titleAdapter);

        titleAdapter.setOnItemClickListener(new TitleClickListener(this));
    }

    /**
     * Position indexes stockList, which is valid for both the left list and the right table
     * because they show the same list. Without the privilege the tap opens the purchase page
     * instead.
     */
    void openCapitalList(int position) {
        if (hasPrivilege)
            StockBoardUtil.openStockActivity(getContext(), stockList, position, "资金榜单");
        else
            WebPurchaseActivity.start(getContext(), null, "资金榜单", 4, 1);
    }

    /**
     * 按指定列排序并刷新列表
     */
    final void sortByColumn(int position) {
        // With -1 the list stays in server order, but the adapters are still notified, so fresh
        // data is drawn either way.
        if (position != -1) {

            Collections.sort(stockList, new ColumnValueComparator(this, position));
        }
        if (type == CapitalFlowListActivity.TYPE_NET_IN) {
            inflowAdapter.notifyDataSetChanged();
        } else {
            outflowAdapter.notifyDataSetChanged();
        }
        leftAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        // All three must hold: the view is built, the page is visible (userVisible comes from
        // BaseBoardFragment), and no load has succeeded yet.
        if (viewReady && userVisible && !dataLoaded) {
            loadData2();
        }
    }

    /**
     * Requests without loadData's checks and sorts the result by the column selected at call time;
     * pull-to-refresh uses this path.
     */
    public void loadData2() {
        requestData(selectedIndex);
    }


    /**
     * Chooses the inflow or outflow endpoint by type, keeps the call for onDestroyView, and hands
     * the sort index to the callback.
     */
    private void requestData(int sortIndex) {

        if (type == CapitalFlowListActivity.TYPE_NET_IN) {
            call = userApi.getBoardInList(day);
        } else {
            call = userApi.getBoardOutList(day);
        }

        call.enqueue(new StockBoardCallback(this, sortIndex));
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancelling keeps a late response from writing into views that are gone.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * The message "param_broad_close_this" reloads privileges and marks a pending refresh, so a
     * newly bought privilege brings fresh data; other strings are ignored.
     */
    @Subscribe
    public void finish1(String message) {
        if (message.equals("param_broad_close_this")) {
            presenter.loadPrivileges(false);
            pendingRefresh = true;
        }
    }

    /**
     * A purchase counts when its privilege type is 4 or 5 and its state is 1; the first match
     * turns the adapter mode on and ends the scan. An empty list or no match turns the mode and
     * hasPrivilege off, and pendingRefresh then stays set for a later result.
     */
    @Override
    public void showPrivileges(List<ResponsePurchase.Purchase> privileges) {
        boolean getPermission = false;
        for (ResponsePurchase.Purchase purchase : privileges) {
            if ((purchase.getPrivilegeType() == 4 && purchase.getState() == 1) || (purchase.getPrivilegeType() == 5 && purchase.getState() == 1)) {
                if (type == 0 && inflowAdapter != null) {
                    inflowAdapter.setSelectMode(true);
                } else if (type == 1 && outflowAdapter != null) {
                    outflowAdapter.setRemindMode(true);
                }

                hasPrivilege = true;
                getPermission = true;
                // The pending refresh runs only once access is confirmed, and it is cleared so it
                // fires a single time.
                if (pendingRefresh) {
                    requestData(selectedIndex);
                    pendingRefresh = false;
                }
                break;
            }
        }

        if (!getPermission) {
            if (type == 0 && inflowAdapter != null) {
                inflowAdapter.setSelectMode(false);
            } else if (type == 1 && outflowAdapter != null) {
                outflowAdapter.setRemindMode(false);
            }

            hasPrivilege = false;

        }
    }
}
