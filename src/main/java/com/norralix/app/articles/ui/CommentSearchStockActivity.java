/*
 * Lets the user pick a stock for a comment from an auto-complete box. The box is backed by a
 * StockSearchAdapter filled with the full stock list. That list comes from local storage when it
 * was synchronized at or after 09:30 today, and from the network otherwise, in which case
 * AllStockSyncCallback receives the response. Callers open the screen through start so a result
 * can come back under the two declared extra keys. Picking a suggestion is handled by
 * CommentSearchStockItemClickListener, which is registered on the box after initViews.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.adapter.StockSearchAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.model.StockInfo;
import com.norralix.app.network.ApiClient;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentSearchStockActivity extends BaseStatusBarActivity implements TextWatcher,View.OnClickListener, AdapterView.OnItemClickListener   {

    /**
     * Keys of the stock name and code extras in the result.
     */
    public static final String EXTRA_STOCK_NAME = "stock_name";
    public static final String EXTRA_STOCK_CODE = "stock_code";

    /**
     * Starts empty; it is replaced by the cached list when the cache is current.
     */
    List<StockInfo> stocks;

    StockSearchAdapter stockAdapter;

    private AutoCompleteTextView searchView;
    private TextView titleView;


    /**
     * Launches for a result, so the caller's onActivityResult receives the pick under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CommentSearchStockActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_search_stock);

        initViews();

        // This must follow initViews, because searchView is assigned there.
        searchView.setOnItemClickListener(new CommentSearchStockItemClickListener(this));

    }

    private void initViews() {

        titleView = (TextView) findViewById(R.id.top_title);

        titleView.setText(getString(R.string.comment_edit_search_title));

        findViewById(R.id.submit).setVisibility(View.GONE);

        findViewById(R.id.icon_app).setVisibility(View.GONE);

        findViewById(R.id.iv_back).setOnClickListener(this);

        stocks = new ArrayList<>();
        searchView = (AutoCompleteTextView) findViewById(R.id.act_search);

        // Suggestions appear after the first typed character.
        searchView.setThreshold(1);

        List<StockInfo> allStocks = StockStore.getAllStocks();

        stockAdapter = new StockSearchAdapter(this);

        searchView.setAdapter(stockAdapter);

        searchView.addTextChangedListener(this);

        // Use the cached list only if it was synchronized after 09:30 today
        if (allStocks != null && Long.parseLong(SPUtil.getTimeString("synchronization_allstock_time")) >= Long.parseLong(TimeUtil.getDate(TimeUtil.PATTERN4) + "0930")) {

            // The cache is current, so the adapter is filled directly and no request is made.
            stocks = allStocks;
            stockAdapter.addItems(stocks);

        } else {

            // The cache is missing or older than today's cutoff, so the full list is fetched
            // instead.
            loadAllStocks();

        }
    }

    private void loadAllStocks() {

        // The request uses its own service and base address; AllStockSyncCallback holds this
        // activity to handle the reply.
        ApiClient.getUserServiceAtUrl("https://data.sample-app.example/").getAllStockList().enqueue(new AllStockSyncCallback(this));

    }

    @Override

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {



    }



    @Override

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



    }



    @Override

    public void afterTextChanged(Editable editable) {



    }



    @Override

    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_back:

                finish();

                break;

        }

    }



    @Override

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

}
