/*
 * Search screen fragment hosted by SearchActivity1, whose input field and clear button it uses.
 * onCreateView hides the hot-stock section, shows saved search history, then connects the shared
 * input to a SearchAdapter. The adapter is filled from StockStore, or from the network through
 * AllStockCallback2 when the cached list is older than the cut-off. Typing hides the history and
 * hot views; clearing the text brings back the history or the empty view. While its view exists,
 * the fragment listens on EventBus for favorite changes and refetches favorites through
 * FavoriteCallback, which reloads historyAdapter.
 */
package com.norralix.app.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventSettings;
import com.norralix.app.model.StockInfo;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.StockAllResult;
import com.norralix.app.network.mode.response.StockBoards;
import com.norralix.app.network.mode.response.StockRealTime;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends Fragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener{

    private LinearLayout historyHead;
    private View firstDivider;
    private View secondDivider;
    private View thirdDivider;
    private View fourthDivider;
    private View fifthDivider;
    private ListView historyList;
    private ImageView clearButton;
    private LinearLayout emptyLayout;
    /**
     * These fields are package-private so AllStockCallback2, FavoriteCallback and
     * HotItemClickListener can update them.
     */
    SearchAdapter searchAdapter;
    StockSearchAdapter historyAdapter;
    BaseListAdapter<StockRealTime> hotAdapter;
    TextView hotTitle;
    private AutoCompleteTextView searchInput;
    /**
     * Comes from the isEdit argument. It is read in onCreateView before either adapter is built.
     */
    private boolean isEdit;
    private GridView hotGrid;
    /**
     * AllStockCallback2 also assigns this field when the download arrives.
     */
    List<StockInfo> stockList;

    public SearchFragment() {
        super();
    }

    /**
     * Passes isEdit through the arguments so it survives the system recreating the fragment.
     */
    public static SearchFragment newInstance(boolean isEdit) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEdit",isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without arguments, isEdit stays false.
        if (getArguments() != null) {
           isEdit = getArguments().getBoolean("isEdit");
        }
        View v = inflater.inflate(R.layout.fragment_search_stock, container, false);
        // Pairs with the unregister in onDestroyView. The @Subscribe methods below refresh favorites
        // while the fragment is registered.
        EventBus.getDefault().register(this);
        hotTitle = (TextView) v.findViewById(R.id.tv_search_hot_title);
        firstDivider= v.findViewById(R.id.v_line);
        secondDivider= v.findViewById(R.id.v_line1);
        thirdDivider = v.findViewById(R.id.v_line2);
        fourthDivider = v.findViewById(R.id.v_line3);
        fifthDivider = v.findViewById(R.id.v_line4);
        hotGrid = (GridView) v.findViewById(R.id.gv_search_hot);
        // The host must be SearchActivity1, because this cast fails for any other activity.
        searchInput = ((SearchActivity1)getActivity()).getSearchInput();
        clearButton = ((SearchActivity1)getActivity()).getDeleteButton();
        historyList = (ListView) v.findViewById(R.id.lv_stocklist_history);
        historyHead = (LinearLayout) v.findViewById(R.id.search_history_head);
        emptyLayout = (LinearLayout) v.findViewById(R.id.ll_empty_search_stock);
        v.findViewById(R.id.clear_history).setOnClickListener(this);
        // Matches the clear button to any text already in the shared input, since afterTextChanged
        // only fires on later changes.
        if(!searchInput.getText().toString().equals("")){
            clearButton.setVisibility(View.VISIBLE);
        }else{
            clearButton.setVisibility(View.GONE);
        }

        // The hot section and every divider start hidden.
        hotTitle.setVisibility(View.GONE);
        hotGrid.setVisibility(View.GONE);
        firstDivider.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        thirdDivider.setVisibility(View.GONE);
        fourthDivider.setVisibility(View.GONE);
        fifthDivider.setVisibility(View.GONE);

        // loadHistory must run before initSearchInput adds the text listener, because
        // afterTextChanged reads historyAdapter.
        loadHistory();

        initSearchInput();

        return v;
    }



    private void loadHotStocks() {
        hotAdapter = new HotSearchAdapter(getActivity(), R.layout.list_item_search_hot);
        hotGrid.setAdapter(hotAdapter);
        final StockBoards boards = SPUtil.getObject("key_store_board_hot", StockBoards.class);
        if (boards != null) {
            hotTitle.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            List<StockRealTime> list = boards.getBoard_list();
            if (list != null && list.size() > 8) {
                hotAdapter.addAll(list.subList(0, 8));
            } else {
                hotAdapter.addAll(list);
            }
            // Hide the hot section when there are no hot stocks
            if(list==null||list.size()==0){
                hotGrid.setVisibility(View.GONE);
                hotTitle.setVisibility(View.GONE);
                thirdDivider.setVisibility(View.GONE);
                fourthDivider.setVisibility(View.GONE);
                fifthDivider.setVisibility(View.GONE);
            }
            // Trailing entry that opens the full popularity board
            StockRealTime moreItem = new StockRealTime();
            moreItem.setStock_name("更多热门");
            hotAdapter.addItem(moreItem);
        }
        hotGrid.setOnItemClickListener(new HotItemClickListener(this));
    }

    /**
     * Creates a fresh stockList and adapter, then connects the adapter and this fragment's text
     * listener to the shared input.
     */
    private void initSearchInput() {
        stockList = new ArrayList<StockInfo>();
        // Suggestions appear after a single typed character.
        searchInput.setThreshold(1);
        List<StockInfo> allStocks = StockStore.getAllStocks();
        searchAdapter = new SearchAdapter(getActivity(), isEdit);
        searchInput.setAdapter(searchAdapter);
        searchInput.addTextChangedListener(this);
        // The cached list is reused only when it exists and the saved sync time, parsed as a
        // number, is at or after today's PATTERN4 date followed by 0930. Otherwise the list is
        // downloaded. The null check comes first, so nothing is parsed when there is no cached
        // list. Both strings must contain only digits, or parseLong throws.
        if(allStocks!=null&&Long.parseLong(SPUtil.getTimeString("synchronization_allstock_time"))>=Long.parseLong(TimeUtil.getDate(TimeUtil.PATTERN4)+"0930")){
                stockList= allStocks;
                searchAdapter.addStocks(stockList);
        }else{
            fetchAllStocks();
        }
    }



    /**
     * Shows the history list when the saved history holds stocks, and the empty layout otherwise.
     * The list's adapter and click listener are set only when a saved history object exists.
     */
    private void loadHistory() {
        historyAdapter = new StockSearchAdapter(getActivity(), isEdit);
        StockAllResult allResult = SPUtil.getObject("key_store_history_stock_list", StockAllResult.class);
        if (allResult != null) {
            List<StockInfo> stocks = allResult.getStocklist();
            historyAdapter.updateStocks(stocks);
            if (stocks.size() > 0) {
                historyHead.setVisibility(View.VISIBLE);
                firstDivider.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                historyHead.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
                secondDivider.setVisibility(View.GONE);
                thirdDivider.setVisibility(View.GONE);
            }
            historyList.setAdapter(historyAdapter);
            historyList.setOnItemClickListener(this);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            historyHead.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The result arrives asynchronously in AllStockCallback2, which fills searchAdapter and stamps
     * the sync time.
     */
    private void fetchAllStocks() {
        ApiClient.getUserServiceAtUrl("https://data.market-app.example/").getAllStockList()
                .enqueue(new AllStockCallback2(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(getContext(),"点击了这里",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Non-empty text hides the history, hot and empty views and shows the clear button. Empty text
     * restores either the history with the first three dividers or the empty layout. The hot grid
     * stays hidden in both cases.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            historyList.setVisibility(View.GONE);
            historyHead.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            hotGrid.setVisibility(View.GONE);
            hotTitle.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);
            fourthDivider.setVisibility(View.GONE);
            fifthDivider.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            // The choice depends on historyAdapter's row count, so a history cleared through
            // onClick leads to the empty layout.
            if (historyAdapter.getCount() > 0) {
                historyList.setVisibility(View.VISIBLE);
                historyHead.setVisibility(View.VISIBLE);
                firstDivider.setVisibility(View.VISIBLE);
                secondDivider.setVisibility(View.VISIBLE);
                thirdDivider.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
                historyHead.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
                secondDivider.setVisibility(View.GONE);
                thirdDivider.setVisibility(View.GONE);
            }
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing history removes the saved list and also empties the adapter, so the view and
     * storage stay in step.
     */
    @Override
    public void onClick(View v) {
            switch (v.getId()){

                case R.id.clear_history:
                    SPUtil.remove("key_store_history_stock_list");
                    historyAdapter.clearStocks();
                    emptyLayout.setVisibility(View.VISIBLE);
                    historyList.setVisibility(View.GONE);
                    historyHead.setVisibility(View.GONE);
                    firstDivider.setVisibility(View.GONE);
                    secondDivider.setVisibility(View.GONE);
                    thirdDivider.setVisibility(View.GONE);
                    break;
            }
    }

    /**
     * Any EventSettings event refetches the favorites.
     */
    @Subscribe
    public void stareUpdateHistory(EventSettings settings) {
        fetchFavorites();
    }

    /**
     * Only ADD and CANCEL trigger a refetch. Other BoardAction values are just logged.
     */
    @Subscribe
    public void optionalUpdateHistory(BoardAction state) {
        Logger.e("查询","更新历史列表");
        if (state == BoardAction.ADD ||
                state == BoardAction.CANCEL) {
            fetchFavorites();
        }
    }

    /**
     * The reply goes to FavoriteCallback, which reloads the history adapter or opens login on a
     * 401.
     */
    private void fetchFavorites() {
        ApiClient.getUserServiceByUrl("https://data.market-app.example/stock/api/").
                //查询全部自选
                        getFavorStockData(-1).enqueue(new FavoriteCallback(this));
    }

    private void adjustHistoryHeight() {
        if (!isEdit) {
            int limit = historyAdapter.getCount() < 6 ? historyAdapter.getCount() : 5;
            View returnView = historyAdapter.getView(0, null, null);
            returnView.measure(0, 0);
            int height = returnView.getMeasuredHeight() * limit;
            ViewGroup.LayoutParams hisLayout = historyList.getLayoutParams();
            hisLayout.height = height;
            historyList.setLayoutParams(hisLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The input belongs to the activity and outlives this view. Without removing the listener, it
     * would keep calling afterTextChanged on views that are gone.
     */
    @Override
    public void onDestroyView() {
        searchInput.removeTextChangedListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


}
