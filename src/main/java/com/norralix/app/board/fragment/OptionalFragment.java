/*
 * Shows a two-pane board of favourite stocks, either the signed-in user's list (userId -1) or
 * another user's list given by id and name. The left names pane, the right figures pane and the
 * long-press menu all read the one stockList, so sorting it and notifying both adapters keeps the
 * rows aligned. onCreateView binds the views, builds the columns and adapters, and only then asks
 * for the list; OptionalHistoryCallback receives that answer. Tapping a column title picks a sort
 * column. Long-pressing a row of one's own list opens a delete and pin-to-top popup that acts on
 * longClickPosition.
 */
package com.norralix.app.board.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.board.BoardItem;
import com.norralix.app.board.BoardTitleAdapter;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.board.optional.OptionalBoardAdapter;
import com.norralix.app.board.optional.OptionalBoardBaseAdapter;
import com.norralix.app.board.optional.OptionalRemindAdapter;
import com.norralix.app.board.optional.OptionalStareAdapter;
import com.norralix.app.model.FavorStock;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestTop;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gets its shared board views and fields (columns, selectedIndex, ptrLayout, empty-view widgets)
 * from BaseBoardFragment and handles clicks on the back arrow and the empty-list image itself.
 */
public class OptionalFragment extends BaseBoardFragment implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tvedit)
    TextView tvedit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.llMin_left)
    LinearLayout llMin_left;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    /**
     * Row index saved by the last long-press; the popup menu later reads the stock at this index
     * when an item is chosen.
     */
    int longClickPosition = 0;
    OptionalBoardAdapter leftAdapter;
    /**
     * Holds OptionalRemindAdapter for one's own list and OptionalStareAdapter for another user's
     * list, both over stockList.
     */
    OptionalBoardBaseAdapter rightAdapter;
    BoardTitleAdapter rightTitleAdapter;
    PopupWindow popupWindow;
    private String userName;
    private ListView popListView;
    /**
     * Width of the popup content as measured when the popup is built; it is used to centre the
     * popup horizontally.
     */
    private int popWidth;
    /**
     * -1 means the signed-in user's own list; any other value is the id of the user whose list is
     * shown, and turns off the empty-state toggle and the long-press menu.
     */
    int userId = -1;
    /**
     * Single backing list for both adapters and the popup actions, so it must only be reordered in
     * place, never replaced.
     */
    List<StockBoardOptionalValue> stockList = new ArrayList<>();

    protected UserApiService userApi;
    /**
     * The own-list columns start with "盯盘", which the other-user labels below leave out, so column
     * indexes differ by one between the two modes.
     */
    private String[] ownSortLabels = {"盯盘", "最新", "涨幅", "主力净流入", "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值"};
    private String[] otherSortLabels = {"最新", "涨幅", "主力净流入", "涨跌", "换手", "市盈", "振幅", "流通市值", "总市值"};
    /**
     * -1 means no extra sort; any other value makes refreshList apply OptionalValueComparator
     * after the column sort, and a column-title tap resets it to -1.
     */
    int sortType = -1;
    Context activity;

    /**
     * Passes the user id and name through the arguments Bundle, which onCreate reads back; pass -1
     * to show one's own list.
     */
    public static OptionalFragment newInstance(int userId, String userName) {
        OptionalFragment fragment = new OptionalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putString("userName", userName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userId stays -1 and userName stays null, so the fragment falls back to
        // the own-list mode.
        if (getArguments() != null) {
            userId = getArguments().getInt("userId", -1);
            userName = getArguments().getString("userName");
        }
        activity = getActivity();
        userApi = ApiClient.getUserServiceByUrl("https://data.example/stock/api/");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come first because every init step below touches bound views; initTitleList
        // must precede initAdapters since the title adapter is built over columns, and the list is
        // requested last because its answer refreshes the adapters.
        View view = inflater.inflate(R.layout.fragment_portfolio, container, false);
        ButterKnife.bind(this, view);
        initViews();
        initView();
        initTitleList();
        initAdapters();
        loadStockList(userId, selectedIndex);
        ptrLayout.setPtrHandler(new OptionalRefreshHandler(this));
        return view;
    }

    private void initView() {
        // The sort header on the left pane gets its own click handler, separate from the column
        // titles on the right.
        llMin_left.setOnClickListener(new OptionalSortClickListener(this));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ivSearch.setVisibility(View.GONE);
        tvedit.setVisibility(View.GONE);
        // The title is only replaced when another user's id and a non-empty name were given;
        // otherwise the layout's own title stays.
        if (userId != -1 && !TextUtils.isEmpty(userName)) {
            tvTitle.setText(userName + "的自选");
        }
        // Restyles the shared empty view as an "add stock" prompt: an 8dp top margin, red text,
        // and an image whose click opens the search screen through onClick.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvEmptyHot.getLayoutParams();
        layoutParams.setMargins(0, (int) TextUtil.dpToPx(getContext(), 8), 0, 0);
        tvEmptyHot.setLayoutParams(layoutParams);
        tvEmptyHot.setTextColor(getResources().getColor(R.color.public_red));
        tvEmptyHot.setText("暂无股票 点击添加");
        ivEmpty.setImageResource(R.drawable.icon_stock_add);
        ivEmpty.setOnClickListener(this);
        initPopupWindow();
    }

    private void initTitleList() {
        columns.clear();
        // Own list gets all 10 labels with ids 0 to 9; another user's list gets the 9 labels
        // without the first one, with ids 0 to 8.
        if (userId == -1) {
            for (int i = 0; i < ownSortLabels.length; i++) {
                columns.add(new BoardItem(i, ownSortLabels[i], false, true));
            }
        } else {
            for (int i = 0; i < otherSortLabels.length; i++) {
                //去除自选股票中的盯盘数据
                columns.add(new BoardItem(i, otherSortLabels[i], false, true));
            }

        }
        rightTitleRecyclerView.setNestedScrollingEnabled(false);
        // One left offset per column, filled once after the first layout so the title row and the
        // content row can line up on the same column edges.
        rightPoints = new int[columns.size()];
        rightTitleRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Runs on every layout pass, so positionsMeasured makes the measurement happen only
            // once and only after the title row has children.
            if (!positionsMeasured && rightTitleRecyclerView.getChildCount() != 0) {
                positionsMeasured = true;
                rightPoints[0] = 0;
                for (int i = 1; i < columns.size(); i++) {
                    // A column whose title child is not attached keeps 0, as in BaseBoardFragment.
                    View itemView = rightTitleRecyclerView.getChildAt(i);
                    if (itemView != null) {
                        rightPoints[i] = itemView.getLeft();
                    }
                }
                // Hands the same offset array to both horizontal scroll views so the header and
                // the body use identical column positions.
                hsContent.setRightPoint(rightPoints);
                hsTitle.setRightPoint(rightPoints);
            }
        });
    }

    private void initAdapters() {
        // Both adapters are built on stockList, so a tap on either pane resolves to the same stock
        // at the same position.
        leftAdapter = new OptionalBoardAdapter(R.layout.layout_item_stock_board_left, stockList);
        leftContainerRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            openStockPage(adapter, position);
        });
        if (userId == -1) {
            rightAdapter = new OptionalRemindAdapter(R.layout.layout_item_stock_board_right_optional, stockList);
        } else {
            rightAdapter = new OptionalStareAdapter(R.layout.layout_item_stock_board_right_optional, stockList);
        }
        rightContainerRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            openStockPage(adapter, position);
        });
        rightTitleAdapter = new BoardTitleAdapter(R.layout.layout_item_right_title, columns, getContext());
        rightTitleRecyclerView.setAdapter(rightTitleAdapter);
        rightTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A title tap makes that column the active sort, drops any extra sort from sortType
            // and hides iv_show, then reorders the list and logs the click with an own-list or
            // other-list label.
            selectedIndex = position;
            sortType = -1;
            iv_show.setVisibility(View.GONE);
            StockBoardUtil.updateColumnSelection(position, columns, rightTitleAdapter);
            refreshList(position);
            if (userId == -1) {
                StorageManager.getInstance().trackClickInfo("wdzx_px", "我的自选_" + columns.get(position).getTitle());
            } else {
                StorageManager.getInstance().trackClickInfo("wdzx_px", "他人自选_" + columns.get(position).getTitle());
            }
        });
        sv_main.setFirstChildView(rightContainerRecyclerView);
        // Only one's own list offers the popup; returning false for another user's list leaves the
        // long-press unconsumed.
        leftAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (userId == -1) {
                longClickPosition = position;
                int[] location = new int[2];
                //获取在整个屏幕内的绝对坐标
                view.getLocationOnScreen(location);
                // The popup is centred on screen and drops 25dp below the row's top; e.g. a 1080px
                // screen and a 300px popup give x = 540 - 150 = 390.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, DeviceUtil.getScreenWidth(getActivity()) / 2 - popWidth / 2, (int) (location[1] + TextUtil.dpToPx(getActivity(), 25)));
                DialogUtils.setBackgroundAlpha(getActivity(), 0.6f);
                return true;
            }
            return false;
        });
        rightAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (userId == -1) {
                longClickPosition = position;
                int[] location = new int[2];
                //获取在整个屏幕内的绝对坐标
                view.getLocationOnScreen(location);
                // When little room is left below the row, the popup switches to the pop_bg
                // background and opens above; otherwise it uses pop_down and opens below.
                if (isSpaceBelowTooSmall(location[1])) {
                    popListView.setBackgroundResource(R.drawable.pop_bg);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, DeviceUtil.getScreenWidth(getActivity()) / 2 - popWidth / 2, (int) (location[1] - TextUtil.dpToPx(getContext(), 93) + TextUtil.dpToPx(getContext(), 25)));
                } else {
                    popListView.setBackgroundResource(R.drawable.pop_down);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, DeviceUtil.getScreenWidth(getActivity()) / 2 - popWidth / 2, (int) (location[1] + TextUtil.dpToPx(getActivity(), 25)));
                }
                DialogUtils.setBackgroundAlpha(getActivity(), 0.6f);
                return true;
            }
            return false;
        });
    }

    /**
     * Checks whether a 93dp popup fits below a point 25dp under the row's top; e.g. at density 3
     * on a 2000px screen with top 1700, 2000 - 1700 - 75 = 225 < 279, so it is true and the popup
     * y becomes 1700 - 279 + 75 = 1496.
     */
    private boolean isSpaceBelowTooSmall(int top) {
        return DeviceUtil.getScreenHeight(getActivity()) - top - TextUtil.dpToPx(getContext(), 25) < TextUtil.dpToPx(getContext(), 93);
    }


    /**
     * Asynchronous; currTitlePosition travels with OptionalHistoryCallback so the answer can be
     * sorted by the column that was active when the request went out.
     */
    void loadStockList(int userId, final int currTitlePosition) {
        userApi.getFavorStockData(userId).enqueue(new OptionalHistoryCallback(this, currTitlePosition));
    }

    /**
     * The list argument only decides whether the own-list empty prompt or the content shows; the
     * rows drawn are whatever stockList holds. Another user's list never toggles these views.
     */
    public void showStockList(List<StockBoardOptionalValue> list, int currTitlePosition) {
        if (userId == -1) {
            if (list != null && list.size() != 0) {
                llEmptyView.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                tvLeftTitle.setVisibility(View.VISIBLE);
                rightTitleRecyclerView.setVisibility(View.VISIBLE);
            } else {
                llEmptyView.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
                tvLeftTitle.setVisibility(View.GONE);
                rightTitleRecyclerView.setVisibility(View.GONE);
            }
        }
        refreshList(currTitlePosition);
    }

    void openStockPage(BaseQuickAdapter adapter, int position) {
        // Does nothing when the login check fails or the position is outside the adapter's data,
        // e.g. 5 in a 5-row list.
        if (!AccountUtil.checkLoginState()) return;
        if (adapter == null || position < 0 || position > adapter.getData().size() - 1) return;
        ArrayList<FavorStock> entityArrayList = new ArrayList<>();
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                FavorStock entity = new FavorStock();
                StockBoardOptionalValue value = (StockBoardOptionalValue) adapter.getData().get(i);
                entity.setName(value.getStock_name());
                entity.setCode(value.getStock_code());
                entity.setStockType(value.getStock_type());
                entity.setFavorStockId(value.getId());
                // Maps the row's favour flag to 1 when favoured and -1 when not.
                entity.setFavorStockType(value.isFavor() ? 1 : -1);
                entityArrayList.add(entity);
            }
        }
        // Passes every row, not just the tapped one, along with the position, so the detail screen
        // gets the whole list and the index of the tapped row.
        StockBoardUtil.openPortfolioDetail(getActivity(), entityArrayList, position, "我的自选");
    }

    /**
     * A column of -1 skips the column sort; the comparator sort runs after it, so when sortType is
     * set its order wins.
     */
    final void refreshList(int currTitlePosition) {
        if (currTitlePosition != -1)
            StockBoardUtil.sortOptionalValues(stockList, columns, currTitlePosition, userId == -1);
        if (sortType != -1) {
            Collections.sort(stockList, new OptionalValueComparator(this));
        }
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();

    }

    /**
     * Item 0 deletes and item 1 pins to top; both act on the row saved in longClickPosition, and
     * the outcome is handled by OptionalDeleteCallback or OptionalTopCallback.
     */
    private void initPopupWindow() {
        String[] items = {"删除", "置顶"};
        popupWindow = DialogUtils.getPopWindow(getActivity(), items, null);
        popListView = (ListView) popupWindow.getContentView().findViewById(R.id.pop_list);
        popWidth = popupWindow.getContentView().getMeasuredWidth();
        popListView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                StockBoardOptionalValue entity = rightAdapter.getData().get(longClickPosition);
                ApiClient.getUserService().deleteFavorStock(entity.getId(), entity.getStock_name()).enqueue(new OptionalDeleteCallback(this, entity));
            } else {
                StockBoardOptionalValue entity = rightAdapter.getData().get(longClickPosition);
                RequestTop param = new RequestTop();
                param.setStockCode(entity.getStock_code());
                param.setStockType(0);
                ApiClient.getUserService().setFavorStockOnTop(param).enqueue(new OptionalTopCallback(this, entity));
            }
        });
    }


    /**
     * The back arrow closes the host activity; the empty-list image opens the stock search screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.iv_empty:
                SearchActivity1.launch(getActivity(), 0, "我的自选");
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
