/*
 * Drives a stock search screen with three parts: a history list and a hot-board grid, both read
 * from SPUtil storage, and an auto-complete input backed by SearchAdapter. afterTextChanged
 * switches historyList, hotGrid and hotTitle between shown and hidden, so onCreate assigns all
 * three before the user can type. The activity is registered on the EventBus from onCreate to
 * onDestroy. While registered, favorite additions, cancellations and settings events start a
 * network reload of the favorite list, handled by FavoriteListCallback. Suggestion data comes from
 * StockStore, or from a network call when StockStore has none.
 */
package com.norralix.app.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventSettings;
import com.norralix.app.model.StockInfo;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.StockAllResult;
import com.norralix.app.network.mode.response.StockBoards;
import com.norralix.app.network.mode.response.StockRealTime;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseStatusBarActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Rows come from the history stored under "key_store_history_stock_list"; the list is set up
     * in initHistoryList and hidden while the search box has text.
     */
    private ListView historyList;
    StockSearchAdapter historyAdapter;
    private GridView hotGrid;
    /**
     * Holds the boards read in initHotGrid plus one trailing item whose only set field is the
     * label 更多>>.
     */
    BaseListAdapter<StockRealTime> hotAdapter;
    TextView hotTitle;
    private AutoCompleteTextView searchInput;
    SearchAdapter searchAdapter;
    /**
     * Replaced by the StockStore list when one exists; otherwise this class leaves it as an empty
     * list.
     */
    List<StockInfo> stocks;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_search);
        // Paired with unregister in onDestroy; without it the @Subscribe methods below receive no
        // events.
        EventBus.getDefault().register(this);
        // Looked up before initHotGrid runs, because initHotGrid changes this view's visibility.
        hotTitle = (TextView) this.findViewById(R.id.tv_search_hot_title);

        initHistoryList();
        initSearchInput();
        initHotGrid();
        findViewById(R.id.return_search).setOnClickListener(this);
    }

    private void initHotGrid() {
        hotGrid = (GridView) findViewById(R.id.gv_search_hot);
        hotAdapter = new HotSearchAdapter(this, R.layout.list_item_search_hot);
        hotGrid.setAdapter(hotAdapter);
        StockBoards stockBoards = SPUtil.getObject("key_store_board_hot", StockBoards.class);
        // With no stored boards the title keeps its layout visibility and the grid stays empty,
        // but the click listener is still attached.
        if (stockBoards != null) {
            hotTitle.setVisibility(View.VISIBLE);
            List<StockRealTime> boardList = stockBoards.getBoard_list();
            hotAdapter.addAll(boardList);
            Log.i("dddd", String.valueOf(stockBoards.getBoard_list().size()));
            // The extra item is added after the real boards, so it is the last cell; with an empty
            // stored list it is the only cell.
            StockRealTime stockRealTime = new StockRealTime();
            stockRealTime.setStock_name("更多>>");
            hotAdapter.addItem(stockRealTime);
        }
        hotGrid.setOnItemClickListener(new HotSearchItemClickListener(this));
    }

    private void initSearchInput() {
        stocks = new ArrayList<>();
        searchInput = (AutoCompleteTextView) findViewById(R.id.act_search);
        // A threshold of 1 shows suggestions after one typed character.
        searchInput.setThreshold(1);

        List<StockInfo> stockInfos = StockStore.getAllStocks();
        searchAdapter = new SearchAdapter(this, false);
        searchInput.setAdapter(searchAdapter);
        searchInput.addTextChangedListener(this);
        // Only a null result triggers the network load; an empty non-null list is used as it is,
        // and no load is made.
        if (stockInfos == null) {
            loadAllStocks();
        } else {
            stocks = stockInfos;
            searchAdapter.addStocks(stocks);
        }
    }

    private void initHistoryList() {
        historyList = (ListView) findViewById(R.id.lv_stocklist_history);
        historyAdapter = new StockSearchAdapter(this, false);
        StockAllResult result = SPUtil.getObject("key_store_history_stock_list", StockAllResult.class);
        // When nothing is stored, the ListView gets neither an adapter nor an item listener.
        if (result != null) {
            List<StockInfo> stocklist = result.getStocklist();
            historyAdapter.updateStocks(stocklist);
            // The header with the clear button is added only for at least one entry; an empty
            // stored list still gets the adapter.
            if (stocklist.size() > 0) {
                View header = View.inflate(this, R.layout.header_search_history, null);
                TextView view = (TextView) header.findViewById(R.id.clear_history);
                view.setOnClickListener(this);
                historyList.addHeaderView(header);
            }
            historyList.setAdapter(historyAdapter);
            historyList.setOnItemClickListener(this);
        }
    }
    /**
     * 加载所有的股票数据
     */
    private void loadAllStocks() {
        // AllStockCallback receives this activity; the service is built for a fixed base URL
        // instead of the default user service.
        ApiClient.getUserServiceAtUrl("https://data.example/").getAllStockList().enqueue(new AllStockCallback(this));
    }

    /**
     * Registered on historyList but empty; row taps are handled by the StockItemClickListener that
     * StockSearchAdapter sets on each row's container.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text hides history, hot grid and title so the suggestion drop-down stands
        // alone; emptying the box shows all three again.
        if(!TextUtils.isEmpty(s.toString())){
            historyList.setVisibility(View.GONE);
            hotGrid.setVisibility(View.GONE);
            hotTitle.setVisibility(View.GONE);
        }else{
            historyList.setVisibility(View.VISIBLE);
            hotGrid.setVisibility(View.VISIBLE);
            hotTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history:
                // The stored list, the adapter rows and the view are all cleared.
                SPUtil.remove("key_store_history_stock_list");
                historyAdapter.clearStocks();
                historyList.setVisibility(View.GONE);
                break;
            case R.id.return_search:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reloads on every EventSettings, whatever its content.
     */
    @Subscribe
    public void stareUpdateHistory(EventSettings eventSettings) {
        Logger.e("查询", "更新历史列表1");
        loadHistoryStocks();
    }

    @Subscribe
    public void optionalUpdateHistory(BoardAction boardAction) {
        Logger.e("查询", "更新历史列表");
        // Other BoardAction values are logged and ignored.
        if(boardAction == BoardAction.ADD||boardAction==BoardAction.CANCEL){
            loadHistoryStocks();
        }
    }


    private void loadHistoryStocks() {
        // The -1 is passed unchanged to getFavorStockData, and the reply goes to
        // FavoriteListCallback with this activity.
        ApiClient.getUserServiceByUrl("https://data.example/stock/api/").getFavorStockData(-1).enqueue(new FavoriteListCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
