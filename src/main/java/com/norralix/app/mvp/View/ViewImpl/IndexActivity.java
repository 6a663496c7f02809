/*
 * Shows an index screen with a three-column grid of index items, the dsldongxiangzhibo view paired
 * with tcvdongxiangzhibo, and five counters. Each counter opens IndexInfoActivity on a matching
 * tab. IndexMainPresenter loads the data and calls back into showIndexItems, showIndexSummaries
 * and showIndexInfo. While the screen is resumed, EventBus timer events drive refreshes: ONEMINUTE
 * through refreshIndex and TRANTIME through loadIndexData. A Handler loop calls startDirectSeeding
 * every second. onDestroy stops that loop, unregisters from EventBus and detaches the presenter.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.adapter.indexAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.data.StockInfo;
import com.norralix.app.data.ValueSeries;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.IndexMainPresenter;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.RecycleViewDivider;
import com.norralix.app.widget.DirectSeedingLineView;
import com.norralix.app.widget.TwinkleCircularView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexActivity extends BaseStatusBarActivity implements View.OnClickListener, TaskDetailContract.IndexView {
    /**
     * Built with the looper of the thread that creates the activity, so pollRunnable runs on the
     * UI thread alongside the view code.
     */
    public Handler handler = new Handler();
    /**
     * Reposts itself one second after each run. Once started, it calls startDirectSeeding about
     * once a second until its callbacks are removed in showIndexSummaries or onDestroy.
     */
    public Runnable pollRunnable = new Runnable() {
        public void run() {
            dsldongxiangzhibo.startDirectSeeding();
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Assigned in initViews. Every loadData, timer and onDestroy call goes through it.
     */
    private TaskDetailContract.IndexPresenter presenter;
    @BindView(R.id.dsldongxiangzhibo)
    DirectSeedingLineView dsldongxiangzhibo;
    @BindView(R.id.tcvdongxiangzhibo)
    TwinkleCircularView tcvdongxiangzhibo;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.sell)
    TextView sell;
    @BindView(R.id.hold)
    TextView hold;
    @BindView(R.id.kongcang)
    TextView kongcang;
    @BindView(R.id.tingpai)
    TextView tingpai;
    @BindView(R.id.tv_check_indexlist)
    TextView tvCheckIndexlist;
    private indexAdapter dapanAdapter;
    @BindView(R.id.bt_plant_hot_back)
    ImageView btPlantHotBack;
    @BindView(R.id.golden_stock_search)
    ImageView goldenStockSearch;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_hold)
    LinearLayout llHold;
    @BindView(R.id.ll_upstop)
    LinearLayout llUpstop;
    @BindView(R.id.ll_downstop)
    LinearLayout llDownstop;
    @BindView(R.id.rv_dapan_index)
    RecyclerView mRvDapanIndex;

    private static final String ROUTER_PART = "dapanhangqing";

    /**
     * Holds the resolved line_main_bottom attribute. Its resourceId is read with getColor for the
     * grid divider, so the theme attribute must point at a color resource.
     */
    private TypedValue typedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_index);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // This order is required: initViews creates presenter, and loadData calls it, so
        // swapping them would throw a NullPointerException.
        initViews();
        loadData();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * 数据请求
     */
    private void loadData() {
        // Three separate requests, each answered through its own show method on this view.
        presenter.loadIndexData();
        presenter.refreshIndex();
        presenter.loadIndexStatus();
    }

    /**
     * 界面加载
     */
    private void initViews() {
        presenter = new IndexMainPresenter(this);
        dapanAdapter = new indexAdapter(R.layout.item_dapan_index);
        typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.line_main_bottom, typedValue, true);
        mRvDapanIndex.setLayoutManager(new GridLayoutManager(this, 3));
        mRvDapanIndex.setAdapter(dapanAdapter);
        mRvDapanIndex.addItemDecoration(new RecycleViewDivider(2, getResources().getColor(typedValue.resourceId), 0));
        dapanAdapter.setOnItemClickListener(new IndexItemClickListener(this));
        tvCheckIndexlist.setOnClickListener(this);
        btPlantHotBack.setOnClickListener(this);
        goldenStockSearch.setOnClickListener(this);
        llUp.setOnClickListener(this);
        llDown.setOnClickListener(this);
        llHold.setOnClickListener(this);
        llUpstop.setOnClickListener(this);
        llDownstop.setOnClickListener(this);

        dsldongxiangzhibo.setOnDirectSeedingListener(new IndexDirectSeedingListener(this));
    }

    @Override
    public void showIndexItems(List<StockInfo> list) {
        // A result that arrives while the screen is not resumed is discarded, not queued. The grid
        // keeps its old items until a later load arrives while resumed.
        if (resumed)
            dapanAdapter.setNewData(list);
    }

    @Override
    public void showIndexSummaries(List<ValueSeries> valueSerieses) {
        dsldongxiangzhibo.setData(valueSerieses, tcvdongxiangzhibo, ROUTER_PART);

        // Removing any pending run first keeps a single polling chain. Without it, each new set of
        // series would start another self-reposting runnable, and startDirectSeeding would run
        // several times per second.
        handler.removeCallbacks(pollRunnable);
        // Runs once immediately; the posted runnable takes over one second later.
        dsldongxiangzhibo.startDirectSeeding();
        handler.postDelayed(pollRunnable, 1000);
    }

    @Override
    public void showIndexInfo(String increase, String decrease, String hold, String zcinc, String ztdec) {
        // The five counts go to the TextViews in parameter order: increase to buy, decrease to
        // sell, hold to hold, zcinc to kongcang and ztdec to tingpai.
        buy.setText(increase);
        sell.setText(decrease);
        // The parameter hold shadows the field, so the field is reached through this.
        this.hold.setText(hold);
        kongcang.setText(zcinc);
        tingpai.setText(ztdec);
    }

    @Subscribe
    public void TimerDeal(TimeInterval action) {
        // Events arriving while the screen is not resumed are dropped. TimeInterval values other
        // than these two fall through the switch with no action.
        if (resumed) {
            switch (action) {
                case ONEMINUTE://一分钟刷新
                    Logger.i("TimerEvent", "首页一分一刷");
                    presenter.refreshIndex();
                    break;
                case TRANTIME:
                    Logger.i("TimerEvent", "5s");
                    presenter.loadIndexData();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_plant_hot_back:
                finish();
                break;
            case R.id.golden_stock_search:
                SearchActivity1.launch(this, 0, "大盘气象");
                break;
            case R.id.ll_up://上涨
                // The extra picks the IndexInfoActivity tab. Values 0 to 4 match its increase,
                // decrease, hold, incstop and decstop pages, so these numbers must stay in step
                // with that order.
                Intent intent = new Intent(this, IndexInfoActivity.class);
                intent.putExtra(IndexInfoActivity.EXTRA_INDEX, 0);
                this.startActivity(intent);
                // Each counter click also records a click under the "dpzb" key with that counter's
                // label.
                StorageManager.getInstance().trackClickInfo("dpzb", "上涨");
                break;
            case R.id.ll_down://下跌
                Intent intent1 = new Intent(this, IndexInfoActivity.class);
                intent1.putExtra(IndexInfoActivity.EXTRA_INDEX, 1);
                this.startActivity(intent1);
                StorageManager.getInstance().trackClickInfo("dpzb", "下跌");
                break;
            case R.id.ll_hold://平盘
                Intent intent2 = new Intent(this, IndexInfoActivity.class);
                intent2.putExtra(IndexInfoActivity.EXTRA_INDEX, 2);
                this.startActivity(intent2);
                StorageManager.getInstance().trackClickInfo("dpzb", "平盘");
                break;
            case R.id.ll_upstop://涨停
                Intent intent3 = new Intent(this, IndexInfoActivity.class);
                intent3.putExtra(IndexInfoActivity.EXTRA_INDEX, 3);
                this.startActivity(intent3);
                StorageManager.getInstance().trackClickInfo("dpzb", "涨停");
                break;
            case R.id.ll_downstop://跌停
                Intent intent4 = new Intent(this, IndexInfoActivity.class);
                intent4.putExtra(IndexInfoActivity.EXTRA_INDEX, 4);
                this.startActivity(intent4);
                StorageManager.getInstance().trackClickInfo("dpzb", "跌停");
                break;

            case R.id.tv_check_indexlist://查看列表
                // No EXTRA_INDEX is set here, so IndexInfoActivity falls back to tab 0.
                startActivity(new Intent(this, IndexInfoActivity.class));
                StorageManager.getInstance().trackClick("dpqx_cklb");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending post on this handler, which ends the pollRunnable loop
        // before it can touch the destroyed views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Pairs with the register call in onCreate; without it the bus would keep delivering timer
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
