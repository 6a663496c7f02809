/*
 * Shows one popularity board as a left list and a right list, both backed by the shared stockList,
 * with a row of sortable title columns. The fragment arguments choose the board type and the page.
 * onViewCreated sets the titles and adapters and then loads; each load goes through requestData,
 * whose BoardRequestCallback refills stockList and sorts it by the chosen column. A privilege
 * presenter reports purchases to showPrivileges, which sets isPrivileged; that flag sets the left
 * column width and the right adapter's remind mode. A pull to refresh clears the sort and reloads.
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
import com.norralix.app.board.BoardTitleAdapter;
import com.norralix.app.board.StockBoardLeftAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.board.popularity.StockBoardOutPriceAdapter;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.PrivilegePresenterImpl;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestHistoryBoard2;
import com.norralix.app.network.mode.response.ResponseBigData;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class StockBoardFragment extends BaseBoardFragment implements TaskDetailContract.PrivilegeView {
    //打开界面时需要
    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_PAGE_INDEX = "param_page_index";
    private static final String PARAM_DATE = "param_date";
    private static final String PARAM_IS_HISTORY = "param_is_history";
    private Call<ResponseBigData> request;
    /**
     * Board type, either "human", "morning" or any other value. It chooses the sort titles and the
     * request type, and it is passed to the right adapter.
     */
    String boardType = "human";
    /**
     * Used to index emptyHints, so it needs to be 0, 1 or 2.
     */
    int pageIndex = 0;
    /**
     * Shared by both list adapters and sorted in place, so one refill or one sort updates both
     * lists together.
     */
    List<StockBoardValue> stockList = new ArrayList<>();
    private StockBoardLeftAdapter leftAdapter;
    private StockBoardOutPriceAdapter rightAdapter;
    LoadingDialog loadingDialog;
    BoardTitleAdapter titleAdapter;
    private RelativeLayout.LayoutParams leftLayoutParams;
    private ViewGroup.LayoutParams titleLayoutParams;
    private boolean hasViewCreated;
    private PrivilegePresenterImpl privilegePresenter;
    private String[] humanSortTitles = new String[]{"累计涨幅", "入榜时间", "卖出时间", "入榜价格", "卖出价格", "最新"};
    private String[] morningSortTitles = new String[]{"累计涨幅", "入榜时间", "卖出时间", "入榜价格", "卖出价格", "最新"};
    private String[] afternoonSortTitles = new String[]{"累计涨幅", "入榜时间", "卖出时间", "入榜价格", "卖出价格", "最新"};
    final String[] emptyHints = new String[]{"哎呀！暂无历史实时人气榜单", "哎呀！暂无历史早盘人气榜单", "哎呀！暂无历史午盘人气榜单"};

    /**
     * The arguments go into a Bundle so the system can recreate the fragment. onCreate reads back
     * the type and page index, defaulting to "human" and 0.
     */
    public static StockBoardFragment newInstance(String type, int pageIndex, String date, boolean isHistory) {
        StockBoardFragment fragment = new StockBoardFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TYPE, type);
        args.putInt(PARAM_PAGE_INDEX, pageIndex);
        args.putString(PARAM_DATE, date);
        args.putBoolean(PARAM_IS_HISTORY, isHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            boardType = getArguments().getString(PARAM_TYPE, "human");
            pageIndex = getArguments().getInt(PARAM_PAGE_INDEX, 0);
        }
        // Registering lets finish1 receive String events; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        privilegePresenter = new PrivilegePresenterImpl(this);
        // isPrivileged stays false until the presenter's result reaches showPrivileges.
        privilegePresenter.loadPrivileges(true);
        loadingDialog = new LoadingDialog(getContext(), R.style.FullHeightDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout params are kept so updateColumnWidths can give the left list and its title
        // cell the same width.
        leftLayoutParams = (RelativeLayout.LayoutParams) leftContainerRecyclerView.getLayoutParams();
        titleLayoutParams = llMin_left.getLayoutParams();
        updateColumnWidths();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Titles must be set before initAdapters builds titleAdapter from columns. The adapters
        // must exist before loadData, because requestData calls rightAdapter.setRemindMode.
        setSortTitles();
        initAdapters();
        // This is set before loadData so its check passes for this first load.
        hasViewCreated = true;
        loadData();
        ptrLayout.setPtrHandler(new BoardPullHandler(this));
    }

    private void updateColumnWidths() {
        // Privileged users get a left width of 88dp and others 100dp. The flag is read here only,
        // while the view is being built.
        if (isPrivileged) {
            titleLayoutParams.width = (int) TextUtil.dpToPx(getContext(), 88);
            leftLayoutParams.width = (int) TextUtil.dpToPx(getContext(), 88);
        } else {
            titleLayoutParams.width = (int) TextUtil.dpToPx(getContext(), 100);
            leftLayoutParams.width = (int) TextUtil.dpToPx(getContext(), 100);
        }
        leftContainerRecyclerView.setLayoutParams(leftLayoutParams);
        llMin_left.setLayoutParams(titleLayoutParams);
    }

    private void setSortTitles() {
        // Any type other than "human" or "morning" gets the afternoon titles.
        if (boardType.equals("human"))
            setTitles(humanSortTitles);
        else if (boardType.equals("morning"))
            setTitles(morningSortTitles);
        else {
            setTitles(afternoonSortTitles);
        }
    }

    private void initAdapters() {
        leftAdapter = new StockBoardLeftAdapter(R.layout.layout_item_stock_board_left, stockList);
        leftContainerRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new LeftBoardItemClickListener(this));
        rightAdapter = new StockBoardOutPriceAdapter(R.layout.layout_item_stock_board_history_right, stockList, boardType);
        rightContainerRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new HistoryBoardItemClickListener(this));
        titleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, columns, getContext());
        rightTitleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new RightTitleSortListener(this));
    }

    @Override
    protected void loadData() {
        // Loads only when the view exists and the page is visible to the user; otherwise no dialog
        // is shown and no request is sent.
        if (hasViewCreated && userVisible) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // selectedIndex holds the last chosen column, so a reload comes back sorted the same
            // way.
            requestData(selectedIndex);
        }
    }

    public void requestData(int position) {
        // Maps boardType to the list type sent to the server; any value other than "human" or
        // "morning" requests GOLDEN11.
        String type;
        if (boardType.equals("human"))
            type = "THREESTEPS";
        else if (boardType.equals("morning"))
            type = "GOLDEN8";
        else
            type = "GOLDEN11";

        RequestHistoryBoard2 data = new RequestHistoryBoard2(type);
        // The call is kept in request so onDestroyView can cancel it.
        request = ApiClient.getUserServiceByUrl("https://data.market-feed.example/market/api/").getPopularityTopList(data);
        rightAdapter.setRemindMode(isPrivileged);
        // position reaches BoardRequestCallback, which sorts by it after filling stockList; -1
        // leaves the server's order.
        request.enqueue(new BoardRequestCallback(this, position));
    }

    final void onLeftItemClick(int position) {
        // Example: with 3 rows, positions 0 to 2 open a detail screen, while 3 or -1 are ignored.
        if (position >= 0 && position <= stockList.size() - 1) {
            openStockDetail(position);
        }
    }


    private void openStockDetail(int i) {
        // Passes the whole list and the chosen index along with a fixed title string.
        StockBoardUtil.openStockActivity(getContext(), stockList, i, "人气榜单");
    }


    final void sortBoard(int column) {
        // -1 skips sorting, but both adapters are still notified so newly loaded rows are shown.
        if (column != -1)
            Collections.sort(stockList, new BoardSortComparator(this, column));
        rightAdapter.notifyDataSetChanged();
        leftAdapter.notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (request != null && !request.isCanceled())
            request.cancel();
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Subscribe
    public void finish1(String s) {
        // Only the exact string "param_broad_close_this" is acted on: privileges are reloaded with
        // false and closeRequested is set. Every other String event is ignored.
        if (s.equals("param_broad_close_this")) {
            privilegePresenter.loadPrivileges(false);
            closeRequested = true;
        }
    }

    private boolean isPrivileged = false;
    private boolean closeRequested = false;

    @Override
    public void showPrivileges(List<ResponsePurchase.Purchase> data) {
        // The loop stops at the first purchase of type 1 or 5 in state 1, so any match gives true
        // and no match gives false. Example: [type 2 state 1, type 5 state 1] sets false, then
        // true, then stops. An empty list leaves the previous value in place.
        for (ResponsePurchase.Purchase purchase : data) {
            if ((purchase.getPrivilegeType() == 1 && purchase.getState() == 1) || (purchase.getPrivilegeType() == 5 && purchase.getState() == 1)) {
                isPrivileged = true;
                break;
            } else
                isPrivileged = false;
        }
    }

    public boolean isPrivileged() {
        return isPrivileged;
    }
}
