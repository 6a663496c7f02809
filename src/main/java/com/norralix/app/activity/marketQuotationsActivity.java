/*
 * Runs a screen of five paged lists (ids buy, sell, hold, clear, stop) above a line view with five
 * matching count labels. onCreate registers with EventBus, binds views and reads the pagername
 * extra; initViews then builds the fragments, pager, tabs and API service before initData sends
 * the first request. requestWodeInfo asks for data after the last cached time, and updateWodeInfo
 * merges a response into the list SPUtil stores under key_store_live_trader, filters out midday
 * entries, refreshes labels and line view, and reschedules refreshRunnable on handler. One-minute
 * ticks and EventState events reload the visible fragment; onDestroy unregisters, cancels the
 * stored call and clears handler callbacks.
 */
package com.norralix.app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.fragment.XiaoWoFragment;
import com.norralix.app.data.NamedValue;
import com.norralix.app.data.ValueSeries;
import com.norralix.app.event.EventState;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseWodeinfo;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.receiver.NetReceiver;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.DirectSeedingLineView;
import com.norralix.app.widget.TwinkleCircularView;
import com.norralix.app.widget.ViewPagerIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class marketQuotationsActivity extends BaseStatusBarActivity implements View.OnClickListener {
    /**
     * Posts refreshRunnable one second after each chart update; onDestroy removes all of its
     * callbacks so none run after the activity is gone.
     */
    public Handler handler = new Handler();
    @BindView(R.id.dsldongxiangzhibo)
    com.norralix.app.widget.DirectSeedingLineView dsldongxiangzhibo;
    @BindView(R.id.Tab_market)
    ViewPagerIndicator TabMarket;
    @BindView(R.id.vp_market)
    BaseViewPager vpMarket;
    @BindView(R.id.tcvdongxiangzhibo)
    com.norralix.app.widget.TwinkleCircularView tcvdongxiangzhibo;
    @BindView(R.id.rll_time)
    RelativeLayout rllTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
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
    @BindView(R.id.ivExplain)
    ImageView ivExplain;
    @BindView(R.id.bt_plant_hot_back)
    ImageView btPlantHotBack;
    @BindView(R.id.golden_stock_search)
    ImageView goldenStockSearch;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.market_gotopbtn)
    GoTopView goTopView;
    UserApiService apiService;
    /**
     * Only the most recent request is kept, since each requestWodeInfo overwrites this field, so
     * onDestroy can cancel just that one.
     */
    private Call<ResponseWodeinfo> wodeCall;
    private List<Fragment> fragments;
    int tabIndex;
    /**
     * Holds one fragment per tab in tab order, so a pager position such as
     * vpMarket.getCurrentItem() indexes the fragment on screen.
     */
    LinkedList<XiaoWoFragment> marketFragments;
    List<String> tabTitles;
    /**
     * Stays 0 (first tab) unless pagername equals the second tab title, which makes it 1.
     */
    private int startPage;
    private String pagerName = "";
    private TypedValue themeValue;

    public AppBarLayout getAppBar() {
        return appBar;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        // The subscriber methods below receive events from here until onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_market_quotations1);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra may be absent and give null; initViews compares against it literal-first,
            // so null simply leaves startPage at 0.
            pagerName = intent.getStringExtra("pagername");
        }
        // initViews must come first because requestWodeInfo, reached through initData, uses the
        // apiService built there.
        initViews();
        initData();
    }

    @Subscribe()
    public void reFreshStock(EventState state) {
        // Reloads only the fragment of the visible page; the other four are not touched.
        marketFragments.get(vpMarket.getCurrentItem()).reloadData();
    }

    private void initData() {
        requestWodeInfo();
    }

    public void setGoTopVisible(boolean visible) {
        if (visible) {
            // Visibility is set only when it actually changes, so repeated calls with the same
            // flag do nothing.
            if (goTopView.getVisibility() != View.VISIBLE) {
                goTopView.setVisibility(View.VISIBLE);
            }
        } else {
            if (goTopView.getVisibility() != View.GONE) {
                goTopView.setVisibility(View.GONE);
            }
        }
    }

    @TargetApi(23)
    private void initViews() {
        themeValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.yuandian, themeValue, true);
        MarketPagerAdapter marketPagerAdapter = new MarketPagerAdapter(getSupportFragmentManager());
        btPlantHotBack.setOnClickListener(this);
        goldenStockSearch.setOnClickListener(this);
        ivExplain.setOnClickListener(new MarketExplainClickListener(this));
        dsldongxiangzhibo.setOnDirectSeedingListener(new MarketDirectSeedingListener(this));
        // tabIds and tabTitles are paired by index, so both lists must keep the same length and
        // order; each fragment gets the id at its own position.
        List<String> tabIds = new ArrayList<String>() {{
            add("buy");
            add("sell");
            add("hold");
            add("clear");
            add("stop");
        }};
        tabTitles = new ArrayList<String>() {{
            add("买入");
            add("卖出");
            add("持仓");
            add("空仓");
            add("停牌");
        }};
        if ("卖出".equals(pagerName)) {
            startPage = 1;
        }
        marketFragments = new LinkedList<>();
        // Builds five fragments, one per title; each also receives a MarketTimeCallback holding
        // this activity.
        for (int i = 0; i <= tabTitles.size() - 1; i++) {
            marketFragments.add(XiaoWoFragment.newInstance(tabIds.get(i), i));
            marketFragments.get(i).setTimeCallBack(new MarketTimeCallback(this));
        }
        goTopView.setVisibility(View.GONE);
        goTopView.setOnClick(new MarketGoTopClickListener(this));
        vpMarket.setScrollable(false);
        vpMarket.setAdapter(marketPagerAdapter);
        vpMarket.setOffscreenPageLimit(5);
        // The start page is set before the page change listener is added, so this initial
        // selection is not reported to MarketPageChangeListener.
        vpMarket.setCurrentItem(startPage);
        vpMarket.addOnPageChangeListener(new MarketPageChangeListener(this));
        TabMarket.setDatas(tabTitles);
        TabMarket.setViewPager(vpMarket);
        String url = "https://data.quotes.example/";
        // Every request from requestWodeInfo goes through the service built for this base URL.
        apiService = ApiClient.getUserServiceAtUrl(url);
        tvTime.setText(getString(R.string.title_board_time));
    }

    /**
     * The pattern has no seconds field, so parsed dates always have seconds 0; text that does not
     * match throws, and updateWodeInfo then skips that entry.
     */
    public Date parseTime(String time) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = simpleDateFormat.parse(time);
        return date;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (null != wodeCall && !wodeCall.isCanceled()) {
            wodeCall.cancel();
        }
        // Passing null removes every pending callback and message, including a queued
        // refreshRunnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 订阅一分钟闹钟
     */
    @Subscribe
    public void TimerDeal(TimeInterval timeInterval) {
        // Ticks arriving while resumed is false are dropped, so a paused screen makes no requests
        // on the minute.
        if (resumed) {
            switch (timeInterval) {
                case ONEMINUTE:
                    //一分钟闹钟
                    requestWodeInfo();
                    marketFragments.get(vpMarket.getCurrentItem()).reloadData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 监听网络状态
     */
    @Subscribe
    public void ObserverNetState(NetReceiver.NetState networkState) {
        switch (networkState) {
            // Only the no-network state shows a toast; every other state is ignored.
            case NET_NO:// 网络不可用
                Toast.makeText(this, "当前无网络连接!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Merge rules: a null response is ignored; with no cached object the response list becomes the
     * cache; when both last entries share a time, such as 10:05, only the response's last entry
     * replaces the cached last; otherwise every response entry is appended, which also covers an
     * empty cached list.
     */
    void updateWodeInfo(ResponseWodeinfo responseWodeinfo) {
        if (responseWodeinfo != null) {
            //存储到本地
            ResponseWodeinfo wodeCache = SPUtil.getObject("key_store_live_trader", ResponseWodeinfo.class);
            LinkedList<ResponseWodeinfo.WodeInfo> wodeInfos = null;
            if (null == wodeCache) {
                wodeInfos = null;
            } else {
                wodeInfos = wodeCache.getData();
            }
            LinkedList<ResponseWodeinfo.WodeInfo> wodeInfos1 = responseWodeinfo.getData();
            // A null or empty response list leaves the cached list unchanged, yet a non-null
            // cached list is still saved and redrawn below.
            if (wodeInfos1 != null && !wodeInfos1.isEmpty()) {
                if (wodeInfos == null) {
                    wodeInfos = wodeInfos1;
                } else if (!wodeInfos.isEmpty() && wodeInfos1.getLast().getTime().equals(wodeInfos.getLast().getTime())) {
                    // same last timestamp: replace the last cached entry
                    wodeInfos.set(wodeInfos.size() - 1, wodeInfos1.getLast());
                } else {
                    wodeInfos.addAll(wodeInfos1);
                }
            }
            if (wodeInfos != null) {
                // The response object is reused as the cache container, so its data holds the
                // whole merged list before it is stored.
                responseWodeinfo.setData(wodeInfos);
                SPUtil.putObject("key_store_live_trader", responseWodeinfo);
                List<ResponseWodeinfo.WodeInfo> datas = new ArrayList<>();
                for (ResponseWodeinfo.WodeInfo wodeInfo : wodeInfos) {
                    String dataTime = wodeInfo.getTime();
                    Date date;
                    try {
                        date = parseTime(dataTime);
                        int hours = date.getHours();
                        int minutes = date.getMinutes();
                        int seconds = date.getSeconds();
                        // seconds since 09:30; entries inside the midday break are skipped
                        float millios = ((float) hours * 3600 + (float) minutes * 60 + (float) seconds - 3600
                                * 9 - 60 * 30);
                        // With 09:30 as zero, 11:30 gives 7200 and 13:00 gives 12600, both kept,
                        // while 12:00 gives 9000 and is dropped; times before 09:30 go negative
                        // and are kept.
                        if ((millios <= 3600 * 2) || (millios >= 3600 * 3.5)) {
                            datas.add(wodeInfo);
                        }
                    } catch (Exception e) {
                        // Entries whose time fails to parse are left out of the chart but stay in
                        // the stored cache, which was saved before this loop.
                        continue;
                    }
                }
                // Nothing on screen changes when every entry was dropped; otherwise the five
                // labels show the counts from the last kept entry.
                if (datas != null && datas.size() > 0) {
                    List<NamedValue> buywodeInfo = new ArrayList<>();
                    List<NamedValue> sellwodeInfo = new ArrayList<>();
                    List<NamedValue> holdwodeInfo = new ArrayList<>();
                    List<NamedValue> clearwodeInfo = new ArrayList<>();
                    List<NamedValue> stopwodeInfo = new ArrayList<>();
                    List<ValueSeries> series = new ArrayList<>();
                    //数据处理

                    buy.setText(String.valueOf(datas.get(datas.size() - 1).getBuy()) + "支");
                    sell.setText(String.valueOf(datas.get(datas.size() - 1).getSell()) + "支");
                    hold.setText(String.valueOf(datas.get(datas.size() - 1).getHold()) + "支");
                    kongcang.setText(String.valueOf(datas.get(datas.size() - 1).getClear()) + "支");
                    tingpai.setText(String.valueOf(datas.get(datas.size() - 1).getStop()) + "支");
                    // Each kept entry adds one point to each of the five lists, keyed by its time
                    // string, so all series share the same labels.
                    for (ResponseWodeinfo.WodeInfo wodeInfo : datas) {
                        buywodeInfo.add(new NamedValue(wodeInfo.getTime(), wodeInfo.getBuy()));
                        sellwodeInfo.add(new NamedValue(wodeInfo.getTime(), wodeInfo.getSell()));
                        holdwodeInfo.add(new NamedValue(wodeInfo.getTime(), wodeInfo.getHold()));
                        clearwodeInfo.add(new NamedValue(wodeInfo.getTime(), wodeInfo.getClear()));
                        stopwodeInfo.add(new NamedValue(wodeInfo.getTime(), wodeInfo.getStop()));
                    }
                    ValueSeries valueSeriesbuy = new ValueSeries();
                    // setSize receives a resolved color int here; series are added in the order
                    // buy, sell, hold, clear, stop, matching the labels above.
                    valueSeriesbuy.setSize(getResources().getColor(R.color.public_yellow));
                    valueSeriesbuy.setEntries(buywodeInfo);
                    series.add(valueSeriesbuy);

                    ValueSeries valueSeriessell = new ValueSeries();
                    valueSeriessell.setSize(getResources().getColor(R.color.public_blue));
                    valueSeriessell.setEntries(sellwodeInfo);
                    series.add(valueSeriessell);

                    ValueSeries valueSeriesholdd = new ValueSeries();
                    valueSeriesholdd.setSize(getResources().getColor(R.color.public_red));
                    valueSeriesholdd.setEntries(holdwodeInfo);
                    series.add(valueSeriesholdd);

                    ValueSeries valueSeriesclear = new ValueSeries();
                    valueSeriesclear.setSize(getResources().getColor(R.color.public_green));
                    valueSeriesclear.setEntries(clearwodeInfo);
                    series.add(valueSeriesclear);

                    ValueSeries valueSeriesstop = new ValueSeries();
                    valueSeriesstop.setSize(Color.parseColor("#999999"));
                    valueSeriesstop.setEntries(stopwodeInfo);
                    series.add(valueSeriesstop);

                    // Removing any queued refreshRunnable before posting stops repeated updates
                    // from stacking extra runs.
                    handler.removeCallbacks(refreshRunnable);
                    dsldongxiangzhibo.setData(series, tcvdongxiangzhibo);//动向直播
                    dsldongxiangzhibo.refresh();
                    handler.postDelayed(refreshRunnable, 1000);
                }
            }
        }
    }

    /**
     * Passes the last cached time, or an empty string when getCachedLastTime finds none for today;
     * the call is kept in wodeCall and answered through MarketLiveTraderCallback.
     */
    public void requestWodeInfo() {
        String lastTime = getCachedLastTime();
        wodeCall = apiService.getWodeInfoLine(lastTime);
        wodeCall.enqueue(new MarketLiveTraderCallback(this));
    }

    public String getCachedLastTime() {
        ResponseWodeinfo waterCache = SPUtil.getObject("key_store_live_trader", ResponseWodeinfo.class);
        String lasttime = "";
        // A cached list whose last time is null or from another day is removed, and the empty
        // string is returned instead.
        if (waterCache != null && waterCache.getData() != null && waterCache.getData().size() > 0) {
            lasttime = waterCache.getData().getLast().getTime();
            //判断时间,如果不是今天改为默认时间
            if (lasttime == null || TimeUtil.getStringToDate(TimeUtil.PATTERN6, lasttime).getDate()
                    != Calendar.getInstance().get(Calendar.DATE)) {
                //移除历史数据
                SPUtil.remove("key_store_live_trader");
                // The check compares the day of month only, so a last time on the 5th matches any
                // current date whose day is 5.
                lasttime = "";
            }
        }
        return lasttime;
    }

    /**
     * Returns the fragments built in initViews instead of creating new ones, so the pager and
     * reFreshStock use the same instances; the count is 0 while the list is null.
     */
    public class MarketPagerAdapter extends FragmentPagerAdapter {
        public MarketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return marketFragments.get(position);
        }

        @Override
        public int getCount() {
            return (marketFragments == null ? 0
                    : marketFragments.size());
        }
    }

    /**
     * Created together with the activity object, so it already exists when updateWodeInfo first
     * removes or posts it.
     */
    public Runnable refreshRunnable = new MarketTwinkleRunnable(this);

    @Override
    public void onClick(View v) {
        // Back finishes the activity and search opens SearchActivity1 with 0 and a title string;
        // other ids fall through.
        switch (v.getId()) {
            case R.id.bt_plant_hot_back:
                finish();
                break;
            case R.id.golden_stock_search:
                SearchActivity1.launch(this, 0, "操盘直播");
                break;
        }
    }
}
