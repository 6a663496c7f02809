/*
 * Runs a stock detail screen. It inflates a scrolling layout with three nested fragment tab hosts:
 * one for the charts, one for the middle panels and one for the bottom panels. It fills the quote
 * fields from a ResponseStockInfo and passes refreshes on to whichever child chart is open. Setup
 * runs in order: onCreate reads the arguments, theme colours and API service, initViews builds the
 * views and tabs, and loadData restores saved tab choices from SPUtil, requests news and then
 * requests stock info through Retrofit. The shared fields selectedKIndex, mainTabIndex, refreshing
 * and requesting decide which child reloads and whether a new stock-info call is sent. The
 * EventBus registration made in onViewCreated is undone in onDestroyView.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.LazyLoadFragment;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.data.LabeledIcon;
import com.norralix.app.event.EventType;
import com.norralix.app.home.information.InformationDetailActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.MyFragmentTabHost;
import com.norralix.app.widget.MyHoveringScrollView;
import com.norralix.app.widget.PullToRefreshLayoutNoBindView;
import com.norralix.app.widget.TitlePopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 股票详情页中充当切换器的主 Fragment。
 *
 * <p>负责多层 TabHost 的布局初始化、行情数据展示、K 线和分时切换，以及
 * 相关新闻的入口。</p>
 */
public class MarketFragment extends LazyLoadFragment implements View.OnClickListener {
    private static final String TAG = "StockNewFragment";
    /**
     * Argument keys written by newInstance and read back in onCreate. The stock code is stored
     * under PARAM_TYPE_KEY and the name under PARAM_NAME_KEY.
     */
    private static final String PARAM_TYPE_KEY = "param_type";
    private static final String PARAM_NAME_KEY = "param_name";

    /**
     * Turnover amount and the three count labels. bindStockInfo writes the increase, unchanged and
     * decrease counts into tradeCountView, avgCountView and downCountView, in that order.
     */
    private TextView amountView;
    private TextView tradeCountView;
    private TextView avgCountView;
    private TextView downCountView;

    /**
     * Hidden whenever the news tab is chosen, by stored index 3 or by the news-more link. loadData
     * shows it for every other stored middle tab.
     */
    LinearLayout reminderLayout;
    /**
     * Popup holding the two minute-period actions added by initPopupItems; its item clicks go to
     * PeriodPopupListener.
     */
    TitlePopup titlePopup;
    private TextView noticeView;
    /**
     * Scroll container whose top view is R.id.top; the news-more link scrolls it back to the top
     * after switching tabs.
     */
    MyHoveringScrollView scrollView;
    /**
     * Pull-to-refresh container. While requesting is true, a new stock-info request calls
     * showRefreshResult(0) on it instead of sending another call. onDestroyView cancels its
     * pending tasks.
     */
    PullToRefreshLayoutNoBindView refreshLayout;
    TextView newsTitleView;
    private TextView newsMoreView;
    LinearLayout newsLayout;
    /**
     * Created once in onCreate and reused for every getStockInfo call of this fragment.
     */
    UserApiService apiService;
    /**
     * The most recent stock-info call. It is cancelled before being replaced and again in
     * onDestroyView.
     */
    Call<ResponseStockInfo> stockInfoCall;
    /**
     * Last info passed to bindStockInfo, null until the first bind. buildSummaryText and
     * applyStockInfo read it.
     */
    public ResponseStockInfo.StockInfo stockInfo;
    /**
     * Read from the arguments in onCreate and copied into every chart and panel bundle, so it must
     * be set before initViews runs; onCreate does run before onCreateView.
     */
    String stockCode;
    String stockName;
    /**
     * Middle-tab marker checked by refreshChildTab. Only the value 3, set by the news-more link,
     * makes a manual refresh reload the news tab.
     */
    int mainTabIndex = 1;
    /**
     * Set by refreshChildTab from the open chart's details state; while true, requestStockInfo
     * skips its request. It keeps its last value when no chart is selected or the chart's fragment
     * is not found.
     */
    private boolean refreshing = false;
    private DecimalFormat decimalFormat = new DecimalFormat("##0.00");
    /**
     * The pattern ##0.00 gives at least one integer digit and exactly two decimals, with no
     * grouping and half-even rounding. For example, 12.3 becomes "12.30", 0.456 becomes "0.46" and
     * 1234.5 becomes "1234.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("##0.00");


    /**
     * @param code code
     * @param name
     * @return A new instance of fragment StockNewFragment.
     */
    public static MarketFragment newInstance(String code, String name) {

        // The code and name travel as arguments rather than constructor parameters, so they
        // survive the system recreating the fragment; onCreate reads them back.
        MarketFragment fragment = new MarketFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TYPE_KEY, code);
        args.putString(PARAM_NAME_KEY, name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新
     */
    public void refresh(boolean manual) {
        // The child tab is refreshed first because refreshChildTab updates the refreshing flag
        // that requestStockInfo checks. Swapping the two calls would test the flag left over from
        // the previous refresh.
        refreshChildTab(manual);
        requestStockInfo(manual);
    }

    /**
     * 刷新子Fragment
     */
    public void refreshChildTab(boolean manual) {
        // K 线
        if (selectedKIndex > 0) {
            // selectedKIndex equals the chart's tab index in mainTabHost: 1 day, 2 week, 3 month,
            // 4 time-share, 5 thirty-minute, 6 sixty-minute. Each case looks the child up by the
            // tag given in initViews, and a null lookup skips that chart.
            switch (selectedKIndex) {
                case 1: {//日k
                    KChartsFragment kChartsFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("rik");
                    if (kChartsFragment != null) {
                        // Records whether the chart is showing details before reloading it, so
                        // requestStockInfo can skip the quote request while details are open.
                        refreshing = kChartsFragment.isDetailsShown();
                        kChartsFragment.loadKLineData();
                    }
                    break;
                }
                case 2: {//周k
                    KChartsFragment kChartsFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("zhouk");
                    if (kChartsFragment != null) {
                        refreshing = kChartsFragment.isDetailsShown();
                        kChartsFragment.loadKLineData();
                    }
                    break;
                }
                case 3: {//月k
                    KChartsFragment kChartsFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("yuek");
                    if (kChartsFragment != null) {
                        refreshing = kChartsFragment.isDetailsShown();
                        kChartsFragment.loadKLineData();
                    }
                    break;
                }
                case 4: {//分时
                    TimeChartFragment timeChartFragment = (TimeChartFragment) getChildFragmentManager().findFragmentByTag("fenshi");
                    if (timeChartFragment != null) {
                        // The time-share chart has its own details query and fetch method, but its
                        // result feeds the same refreshing flag.
                        refreshing = timeChartFragment.isShowingDetails();
                        timeChartFragment.fetchTimeData();
                    }
                    break;
                }
                case 5: {//30分钟
                    KChartsFragment kChartsFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("thirtyk");
                    if (kChartsFragment != null) {
                        refreshing = kChartsFragment.isDetailsShown();
                        kChartsFragment.loadKLineData();
                    }
                    break;
                }
                case 6: {//60分钟
                    KChartsFragment kChartsFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("sixtyk");
                    if (kChartsFragment != null) {
                        refreshing = kChartsFragment.isDetailsShown();
                        kChartsFragment.loadKLineData();
                    }
                    break;
                }
                default:
                    break;

            }
        }
        // 新闻
        if (mainTabIndex > 0) {
            // Only a manual refresh reloads news, and only after the news-more link has set
            // mainTabIndex to 3. AVSET refreshes pass false and leave news untouched.
            switch (mainTabIndex) {
                case 3://新闻
                    if (manual) {
                        StockNewsFragment stockNewsFragment = (StockNewsFragment) getChildFragmentManager().findFragmentByTag("xinwen");
                        if (stockNewsFragment != null) {
                            stockNewsFragment.loadNews();
                            Logger.i("dfsdfdf", "8899");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 根据市场区域设置各选项卡指示条的颜色
     *
     * @param dataArea 市场区域代码，为空时按 "5" 处理
     */
    public void applyTabColor(String dataArea) {
        // A null area is treated as "5", which matches no case below and falls through to the
        // theme colour.
        if (dataArea == null) {
            dataArea = "5";
        }
        // Colours are reapplied only when the area changes; currentSelectType starts empty, so the
        // first non-empty area always paints. Integer.parseInt throws NumberFormatException for a
        // non-numeric area.
        if (!dataArea.equals(currentSelectType)) {
            currentSelectType = dataArea;
            int resistColor = 0;
            // For example, area "3" picks PUBLIC_YELLOW. Any value other than 1 to 4 resolves the
            // hotmore_stop_text theme attribute instead.
            switch (Integer.parseInt(dataArea)) {
                case 1:
                    resistColor = ColorConstants.PUBLIC_BLUE;
                    break;
                case 2:
                    resistColor = ColorConstants.PUBLIC_GREEN;
                    break;
                case 3:
                    resistColor = ColorConstants.PUBLIC_YELLOW;
                    break;
                case 4:
                    resistColor = ColorConstants.PUBLIC_RED;
                    break;
                default:
                    TypedValue retistTypedValue = new TypedValue();
                    getActivity().getTheme().resolveAttribute(R.attr.hotmore_stop_text, retistTypedValue, true);
                    resistColor = AppEnvironment.getInstance().getResources2().getColor(retistTypedValue.resourceId);
                    break;
            }

            //  顶部K线
            for (TabItem item : topTabItems) {
                item.indicatorView.setBackgroundColor(resistColor);
            }

            //   中间三个
            for (TabItem item : middleTabItems) {
                item.indicatorView.setBackgroundColor(resistColor);
            }

            //   下面三个
            for (TabItem item : bottomTabItems) {
                item.indicatorView.setBackgroundColor(resistColor);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme colours are resolved here so the bind methods can colour prices before the first
        // bindStockInfo. bindStockInfo later re-resolves textColorValue from a different
        // attribute.
        textColorValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.main_textcolor, textColorValue, true);
        greenColorValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.stockdetail_green, greenColorValue, true);
        apiService = ApiClient.getUserServiceAtUrl("https://data.example/");
        // Without arguments, stockCode and stockName stay null and are put into the tab bundles as
        // null.
        if (getArguments() != null) {
            stockCode = getArguments().getString(PARAM_TYPE_KEY);
            stockName = getArguments().getString(PARAM_NAME_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.fragment_market,
            container, false);
        // initViews builds every tab host here, so views and tabs exist before onViewCreated
        // triggers loadData.
        initViews(fragmentView);

        return fragmentView;
    }

    private boolean viewCreated;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration pairs with the unregister in onDestroyView. greenrobot EventBus throws
        // if the same subscriber registers twice, so the pair must stay in these two callbacks.
        EventBus.getDefault().register(this);
        // loadData returns early until this flag is true.
        viewCreated = true;
        loadData();
    }

    /**
     * These two layouts are shown only when the stored middle tab index is 2. They are hidden for
     * every other index and by the news-more link.
     */
    LinearLayout threeLayout = null;
    LinearLayout tab3Layout = null;

    /**
     * 禁止刷新
     */
    public void disableRefresh() {
        // PULL_DOWN_ENABLED is static, so this turns pull-down off for every
        // PullToRefreshLayoutNoBindView, not only this fragment's.
        PullToRefreshLayoutNoBindView.PULL_DOWN_ENABLED = false;
    }

    /**
     * 启用刷新
     */
    public void enableRefresh() {
        // Being static, this also re-enables pull-down on other instances; initViews sets it to
        // true as well.
        PullToRefreshLayoutNoBindView.PULL_DOWN_ENABLED = true;
    }

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler();

    /**
     * Returns null until bindStockInfo has stored a value.
     */
    public ResponseStockInfo.StockInfo getStockInfo() {
        return stockInfo;
    }


    /**
     * Finds every view, wires the click listeners and fills the three tab hosts. Tab 0 of each
     * host is a BlankFragment, so no chart or panel shows until a saved choice is restored.
     */
    private void initViews(View view) {
        scrollView = (MyHoveringScrollView) view.findViewById(R.id.svmain);
        scrollView.setTopView(R.id.top);
        scrollView.setScrollViewListener(new HoverScrollListener(this));

        //顶部提示
        noticeView = (TextView) view.findViewById(R.id.notice);

        //提醒栏
        reminderLayout = (LinearLayout) view.findViewById(R.id.xiwo_tixing);


        threeLayout = (LinearLayout) view.findViewById(R.id.llythree);
        tab3Layout = (LinearLayout) view.findViewById(R.id.llytab3);


        //  Tabhost
        mainTabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        // Each host uses the child fragment manager with its own content container, so
        // refreshChildTab and reFreshStock can find tabs by tag through getChildFragmentManager.
        mainTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        secondTabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost2);
        secondTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent2);

        // thirdTabHost
        thirdTabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost3);
        thirdTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent3);

        // 刷新
        refreshLayout = (PullToRefreshLayoutNoBindView) view.findViewById(R.id.refresh_view_homepage);
        // Pull-down is switched on and pull-up off through the static flags each time a view is
        // built, undoing any earlier disableRefresh.
        PullToRefreshLayoutNoBindView.PULL_DOWN_ENABLED = true;

        PullToRefreshLayoutNoBindView.PULL_UP_ENABLED = false;

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        newsTitleView = (TextView) view.findViewById(R.id.tv_news1);
        newsMoreView = (TextView) view.findViewById(R.id.tv_news_more);
        newsLayout = (LinearLayout) view.findViewById(R.id.ll_news);
        // Both the news strip and the more link go to onClick, which switches on the view id.
        newsLayout.setOnClickListener(this);
        newsMoreView.setOnClickListener(this);


        // Quote fields filled by bindStockInfo, bindStockData and bindRealtimeData.
        closePriceView = (TextView) view.findViewById(R.id.tvshoupan1);
        changeView = (TextView) view.findViewById(R.id.tvjiagebiandong1);
        percentView = (TextView) view.findViewById(R.id.tvzhangdiefu1);
        openView = (TextView) view.findViewById(R.id.tvjinkai1);
        settleView = (TextView) view.findViewById(R.id.tvzuoshou1);
        volumeView = (TextView) view.findViewById(R.id.tvchengjiaoliang1);
        highView = (TextView) view.findViewById(R.id.tvzuigaojia1);
        lowView = (TextView) view.findViewById(R.id.tvzuidijia1);
        amountView = (TextView) view.findViewById(R.id.tvchengjiaoe1);
        tradeCountView = (TextView) view.findViewById(R.id.tvzhangjiashu1);
        avgCountView = (TextView) view.findViewById(R.id.tvpingjiashu1);
        downCountView = (TextView) view.findViewById(R.id.tvdiejiashu1);

        dayKView = (TextView) view.findViewById(R.id.tvrik);
        // Each chart label's click is handled by a separate listener class constructed with this
        // fragment.
        dayKView.setOnClickListener(new MinuteTabListener(this));

        weekKView = (TextView) view.findViewById(R.id.tvzhouk);
        weekKView.setOnClickListener(new DailyKTabListener(this));
        monthKView = (TextView) view.findViewById(R.id.tvyuek);
        monthKView.setOnClickListener(new WeeklyKTabListener(this));
        timeShareView = (TextView) view.findViewById(R.id.tvfenshi);

        timeShareView.setOnClickListener(new MonthlyKTabListener(this));

        minuteView = (TextView) view.findViewById(R.id.tvfenzhong);
        minuteView.setOnClickListener(new ShareClickListener(this));
        // The lists are cleared before filling so a rebuilt view keeps no TabItems that point at
        // the old layout. Position in topTabItems is the index selectTabItem receives in
        // restoreTabSelection, and the last item, the minute label, serves both minute charts.
        topTabItems.clear();
        topTabItems.add(new TabItem(view.findViewById(R.id.vrik), dayKView));
        topTabItems.add(new TabItem(view.findViewById(R.id.vzhouk), weekKView));
        topTabItems.add(new TabItem(view.findViewById(R.id.vyuek), monthKView));
        topTabItems.add(new TabItem(view.findViewById(R.id.vfenshi), timeShareView));
        topTabItems.add(new TabItem(view.findViewById(R.id.vfenzhong), minuteView));

        // 默认空白页
        TabHost.TabSpec moren = mainTabHost.newTabSpec("moren").setIndicator("moren");
        mainTabHost.addTab(moren, BlankFragment.class, null);

        // 日K
        TabHost.TabSpec kKLines = mainTabHost.newTabSpec("rik").setIndicator("rik");
        // Each chart bundle carries the stock code and a period string under param_type, and
        // becomes that tab fragment's arguments.
        Bundle bundle1 = new Bundle();
        bundle1.putString("param_code", stockCode);
        bundle1.putString("param_type", "day");
        KChartsFragment kChartsFragment = new KChartsFragment();
        mainTabHost.addTab(kKLines, kChartsFragment.getClass(), bundle1);

        // 周K
        TabHost.TabSpec kKLines2 = mainTabHost.newTabSpec("zhouk").setIndicator("zhouk");
        Bundle bundle2 = new Bundle();
        bundle2.putString("param_code", stockCode);
        bundle2.putString("param_type", "week");
        KChartsFragment kChartsFragment2 = new KChartsFragment();
        mainTabHost.addTab(kKLines2, kChartsFragment2.getClass(), bundle2);


        // 月K
        TabHost.TabSpec kKLines3 = mainTabHost.newTabSpec("yuek").setIndicator("yuek");
        Bundle bundle3 = new Bundle();
        bundle3.putString("param_code", stockCode);
        bundle3.putString("param_type", "month");
        KChartsFragment kChartsFragment3 = new KChartsFragment();
        mainTabHost.addTab(kKLines3, kChartsFragment3.getClass(), bundle3);


        // 分时
        TabHost.TabSpec kKLines4 = mainTabHost.newTabSpec("fenshi").setIndicator("fenshi");
        Bundle bundle4 = new Bundle();
        bundle4.putString("param_code", stockCode);
        bundle4.putString("param_type", "1day");
        // The time-share tab uses TimeChartFragment with period "1day"; refreshChildTab case 4
        // casts the "fenshi" tag to this class.
        mainTabHost.addTab(kKLines4, TimeChartFragment.class, bundle4);

        // 30分钟
        TabHost.TabSpec kKLines5 = mainTabHost.newTabSpec("thirtyk").setIndicator("thirtyk");
        Bundle bundle5 = new Bundle();
        bundle5.putString("param_code", stockCode);
        bundle5.putString("param_type", "30minute");
        KChartsFragment thirtyKChartsFragment = new KChartsFragment();
        mainTabHost.addTab(kKLines5, thirtyKChartsFragment.getClass(), bundle5);


        // 60分钟
        TabHost.TabSpec kKLines6 = mainTabHost.newTabSpec("sixtyk").setIndicator("sixtyk");
        Bundle bundle6 = new Bundle();
        bundle6.putString("param_code", stockCode);
        bundle6.putString("param_type", "hour");
        KChartsFragment sixtyKChartsFragment = new KChartsFragment();
        mainTabHost.addTab(kKLines6, sixtyKChartsFragment.getClass(), bundle6);


        // 当前状态
        currentStatusView = (TextView) view.findViewById(R.id.tvdangqianzhuangtai);
        currentStatusView.setOnClickListener(new StatusTabListener(this));


        continuedIndexView = (TextView) view.findViewById(R.id.tvqingxuzhishu);
        continuedIndexView.setOnClickListener(new TabTwoListener(this));


        newsTabView = (TextView) view.findViewById(R.id.tvxinwen);
        newsTabView.setOnClickListener(new NewsTabListener(this));

        // Second host: tab 0 is blank, then status (1), index (2) and news (3). The stored middle
        // index and the news-more link use these positions, and reFreshStock and refreshChildTab
        // look up the news tag "xinwen".
        TabHost.TabSpec moren2 = mainTabHost.newTabSpec("moren2").setIndicator("moren2");
        secondTabHost.addTab(moren2, BlankFragment.class, null);

        TabHost.TabSpec current_status = secondTabHost.newTabSpec("dangqianzhuangtai").setIndicator("dangqianzhuangtai");
        Bundle bundle7 = new Bundle();
        bundle7.putString("param_stockname", stockName);
        bundle7.putString("param_selecttype", "2");
        bundle7.putString("param_code", stockCode);
        secondTabHost.addTab(current_status, DialFragment.class, bundle7);


        TabHost.TabSpec continue_index = secondTabHost.newTabSpec("zuijinyixiaoshi").setIndicator("zuijinyixiaoshi");
        Bundle bundle8 = new Bundle();
        bundle8.putString("param_stockname", stockName);
        bundle8.putString("param_code", stockCode);
        secondTabHost.addTab(continue_index, IndexPieFragment.class, bundle8);

        TabHost.TabSpec news = secondTabHost.newTabSpec("xinwen").setIndicator("xinwen");
        Bundle bundle9 = new Bundle();
        bundle9.putString("param_stockname", stockName);
        bundle9.putString("param_code", stockCode);
        secondTabHost.addTab(news, StockNewsFragment.class, bundle9);


        //中间三个
        middleTabItems.clear();
        middleTabItems.add(new TabItem(view.findViewById(R.id.vdangqianzhuangtai), currentStatusView));
        middleTabItems.add(new TabItem(view.findViewById(R.id.vqingxuzhishu), continuedIndexView));
        middleTabItems.add(new TabItem(view.findViewById(R.id.vxinwen), newsTabView));


        // 今日累计
        todayAccumView = (TextView) view.findViewById(R.id.tvjinrileiji);
        todayAccumView.setOnClickListener(new DayLimitTabListener(this));

        // Third host: tab 0 is blank, then today's accumulation (1), 24-hour (2) and fifteen-day
        // (3). loadData opens tab 1 and highlights bottom item 0.
        TabHost.TabSpec moren3 = mainTabHost.newTabSpec("moren3").setIndicator("moren3");
        thirdTabHost.addTab(moren3, BlankFragment.class, null);

        TabHost.TabSpec continue_status1 = thirdTabHost.newTabSpec("jinrileiji").setIndicator("jinrileiji");
        Bundle bundle10 = new Bundle();
        bundle10.putString("param_stockname", stockName);
        bundle10.putString("param_code", stockCode);
        thirdTabHost.addTab(continue_status1, IndexPieFragment2.class, bundle10);


        twentyFourHourView = (TextView) view.findViewById(R.id.tvershisixiaoshi);
        twentyFourHourView.setOnClickListener(new Day24TabListener(this));

        TabHost.TabSpec continue_index1 = thirdTabHost.newTabSpec("ershisixiaoshi").setIndicator("ershisixiaoshi");
        Bundle bundle11 = new Bundle();
        bundle11.putString("param_stockname", stockName);
        bundle11.putString("param_code", stockCode);
        thirdTabHost.addTab(continue_index1, MoodLineFragment.class, bundle11);


        //过去十五日

        pastFifteenDayView = (TextView) view.findViewById(R.id.tvguoqushiwutian);
        pastFifteenDayView.setOnClickListener(new Day15TabListener(this));

        TabHost.TabSpec continue_index2 = thirdTabHost.newTabSpec("shiwuri").setIndicator("shiwuri");
        Bundle bundle12 = new Bundle();
        bundle12.putString("param_stockname", stockName);
        bundle12.putString("param_code", stockCode);
        thirdTabHost.addTab(continue_index2, IndexLineFragment.class, bundle12);

        bottomTabItems.clear();
        bottomTabItems.add(new TabItem(view.findViewById(R.id.vjinrileiji), todayAccumView));
        bottomTabItems.add(new TabItem(view.findViewById(R.id.vershisixiaoshi), twentyFourHourView));
        bottomTabItems.add(new TabItem(view.findViewById(R.id.vguoqushiwutian), pastFifteenDayView));

        //设置默认值
        mainTabHost.setCurrentTab(0);
        selectedKIndex = 0;
        secondTabHost.setCurrentTab(0);
        threeLayout.setVisibility(View.GONE);
        tab3Layout.setVisibility(View.GONE);
        thirdTabHost.setCurrentTab(0);

        //  分钟抽屉
        titlePopup = new TitlePopup(getActivity(), WindowManager.LayoutParams.WRAP_CONTENT
            , WindowManager.LayoutParams.WRAP_CONTENT);
        titlePopup.setOnItemClickListener(new PeriodPopupListener(this));

        // Must run after titlePopup is created, since it adds actions to it.
        initPopupItems();
    }


    /**
     * 新闻 或其他回调
     */
    @Subscribe()
    public void reFreshStock(EventType msg) {
        // With the default posting thread mode, this runs on whatever thread posted the event, and
        // both cases touch views, so the events should be posted from the main thread. AVSET does
        // a non-manual refresh.
        switch (msg) {
            case AVSET: {
                refresh(false);
                break;
            }
            case REFRESHNEWSNOTIFY: {
                StockNewsFragment stockNewsFragment = (StockNewsFragment) getChildFragmentManager().findFragmentByTag("xinwen");
                if (stockNewsFragment != null) {
                    // Takes the news child's list as the shared newsList used by onClick. A
                    // non-empty list shows its first title in the strip, and an empty or null list
                    // hides it. If the news tab's fragment is not found, the strip is left as it
                    // is.
                    newsList = stockNewsFragment.getNewsList();
                    if (newsList != null && newsList.size() > 0) {
                        newsLayout.setVisibility(View.VISIBLE);
                        newsTitleView.setText(newsList.get(0).getTitle());
                    } else {
                        newsLayout.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    /**
     * 行情摘要 buildSummaryText
     */
    public String buildSummaryText() {
        // Returns "" when no info is bound. For close 12.3, settle 12.0, change 0.3 and percent
        // 2.5 it gives "最新价：12.30\n涨跌额：+0.3\n涨跌幅：+2.5%\n". Only the price goes through
        // priceFormat; the change's plus sign depends on close versus settle, not on the change
        // itself.
        String summary = "";
        if (stockInfo != null) {
            String zhangDieFu = (stockInfo.getData_percent() > 0 ? "+" + String.valueOf(stockInfo.getData_percent()) + "%" : String.valueOf(stockInfo.getData_percent()) + "%");
            String zhangDieE = (stockInfo.getData_close() > stockInfo.getData_settle() ? "+" + String.valueOf(stockInfo.getData_price_change()) : String.valueOf(stockInfo.getData_price_change()));
            summary = "最新价：" + priceFormat.format(stockInfo.getData_close()) + "\n涨跌额：" + zhangDieE + "\n涨跌幅：" + zhangDieFu + "\n";
        }
        return summary;
    }

    /**
     * 显示提示
     */
    public void setNoticeText(String text) {
        noticeView.setText(text);
    }

    /**
     * 增加动作
     */
    private void initPopupItems() {
        // Two actions labelled thirty and sixty minutes, each with icon id 0; PeriodPopupListener
        // receives their clicks.
        titlePopup.addAction(new LabeledIcon(getActivity(), "30分钟", 0));
        titlePopup.addAction(new LabeledIcon(getActivity(), "60分钟", 0));
    }

    /**
     * reloadData
     */
    private void reloadData() {
        // Called from loadData. Unlike refresh, it uses requestStockInfoQuietly, which ignores the
        // refreshing flag and uses StockInfoToastCallback.
        refreshChildTab(false);
        requestStockInfoQuietly(false);
    }

    /**
     * getStockName
     */
    public String getStockName() {
        return stockName;
    }

    private TextView timeShareView = null;
    private TextView dayKView = null;
    private TextView weekKView = null;
    private TextView monthKView = null;
    /**
     * One label shared by both minute charts. restoreTabSelection sets its text to the chosen
     * period, or back to "分钟" for any other chart.
     */
    TextView minuteView = null;
    /**
     * K线选项集合
     */


    List<TabItem> topTabItems = new ArrayList<TabItem>();

    /**
     * 中间三个
     */

    private TextView currentStatusView = null;
    private TextView continuedIndexView = null;
    private TextView newsTabView = null;
    List<TabItem> middleTabItems = new ArrayList<TabItem>();


    /**
     * 底部三个
     */
    List<TabItem> bottomTabItems = new ArrayList<TabItem>();

    private TextView todayAccumView = null;
    private TextView twentyFourHourView = null;
    private TextView pastFifteenDayView = null;


    /**
     * HighLight Tab
     */
    private void highlightTab(TextView sel, List<TextView> selViews) {
        // The chosen view gets a light-black background and white text; every other view gets
        // black and dark gray. Views do not override equals, so this compares identity.
        for (TextView tabView : selViews) {
            if (!tabView.equals(sel)) {
                tabView.setBackgroundResource(R.color.public_black);
                tabView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_dark_gray));
            } else {
                tabView.setBackgroundResource(R.color.public_lightblack);
                tabView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.white));
            }
        }
    }

    /**
     * 初始化StockInfo
     */
    public void applyStockInfo() {
        // Rebinds the last stored info. bindStockInfo returns at once if none is stored or the
        // fragment is detached.
        bindStockInfo(stockInfo);
    }

    /**
     * bindRealtimeData
     */
    public void bindRealtimeData(TimesNewEntity entity, float pcClose) {
        // Colours follow the comparison with pcClose: above is red, below uses the theme green and
        // equal uses textColorValue. For close 10.5 and pcClose 10, the change shows in red. A
        // percent of 1.25 shows "+1.25%", while 0 shows "0.00%" with no sign.
        closePriceView.setText(priceFormat.format(entity.getData_close()));

        if (entity.getData_close() > pcClose) {
            changeView.setText(priceFormat.format(entity.getData_price_change()));
            changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            closePriceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
        } else if (entity.getData_close() < pcClose) {
            changeView.setText(priceFormat.format(entity.getData_price_change()));
            changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenColorValue.resourceId));
            closePriceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenColorValue.resourceId));
            percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenColorValue.resourceId));
        } else {
            changeView.setText(priceFormat.format(entity.getData_price_change()));
            changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
            closePriceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
            percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
        }
        if (entity.getData_percent() > 0) {
            percentView.setText("+" + priceFormat.format(entity.getData_percent()) + "%");
        } else {
            percentView.setText(priceFormat.format(entity.getData_percent()) + "%");
        }
        amountView.setText(TextUtil.NumberTran(entity.getData_amount()));
        volumeView.setText(TextUtil.NumberTran(entity.getData_volume()) + "手");

    }

    /**
     * bindStockData
     */
    public void bindStockData(StockNewEntity entity) {
        // Colours the same way as bindRealtimeData but against the entity's own settle price, and
        // also fills open, settle, high and low, each coloured against settle by
        // ControlUtil.SetColor. Double.parseDouble throws NumberFormatException for a non-numeric
        // volume.
        closePriceView.setText(priceFormat.format(entity.getData_close()));

        if (entity.getData_close() > entity.getData_settle()) {
            changeView.setText(priceFormat.format(entity.getData_price_change()));
            changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            closePriceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
        } else if (entity.getData_close() < entity.getData_settle()) {
            changeView.setText(priceFormat.format(entity.getData_price_change()));
            changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenColorValue.resourceId));
            closePriceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenColorValue.resourceId));
            percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenColorValue.resourceId));
        } else {
            changeView.setText(priceFormat.format(entity.getData_price_change()));
            changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
            closePriceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
            percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
        }
        if (entity.getData_percent() > 0) {
            percentView.setText("+" + priceFormat.format(entity.getData_percent()) + "%");
        } else {
            percentView.setText(priceFormat.format(entity.getData_percent()) + "%");
        }
        openView.setText(priceFormat.format(entity.getData_open()));
        ControlUtil.SetColor(entity.getData_open(), entity.getData_settle(), openView, getActivity());
        settleView.setText(priceFormat.format(entity.getData_settle()));
        volumeView.setText(TextUtil.NumberTran(Double.parseDouble(entity.getData_volume())) + "手");
        highView.setText(priceFormat.format(entity.getData_high()));
        ControlUtil.SetColor(entity.getData_high(), entity.getData_settle(), highView, getActivity());
        lowView.setText(priceFormat.format(entity.getData_low()));
        ControlUtil.SetColor(entity.getData_low(), entity.getData_settle(), lowView, getActivity());
        amountView.setText(TextUtil.NumberTran(entity.getData_amount()));


    }

    /**
     * Resolved in onCreate from main_textcolor and replaced on each bindStockInfo by
     * home_broad_text; used as the flat-price colour.
     */
    private TypedValue textColorValue;
    private TypedValue greenColorValue;

    /**
     * Binding
     */
    public void bindStockInfo(ResponseStockInfo.StockInfo stockInfo) {
        // Returns before any theme lookup, since getActivity() is null once the fragment is
        // detached.
        if (stockInfo == null || getActivity() == null) {
            return;
        }
        // From here textColorValue comes from home_broad_text, while textColorValue2 from
        // main_textcolor colours the "--" placeholders of open, high and low.
        textColorValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.home_broad_text, textColorValue, true);
        greenColorValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.stockdetail_green, greenColorValue, true);
        TypedValue textColorValue2 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.main_textcolor, textColorValue2, true);

        // Stock Info
        this.stockInfo = stockInfo;
        // The status text is the status name, a space and the update time. It is sent with the
        // area only to a host activity of one of the three matching types.
        if (getActivity() instanceof MarKetActivity) {
            ((MarKetActivity) getActivity()).setStatus(TextUtil.GetStockStatusName(stockInfo.getData_status()) + " " + stockInfo.getUpdate_time(), stockInfo.getData_area());
        }
        if (getActivity() instanceof StockActivity) {
            ((StockActivity) getActivity()).updateStateText(TextUtil.GetStockStatusName(stockInfo.getData_status()) + " " + stockInfo.getUpdate_time(), stockInfo.getData_area());
        }

        //修改股票的展示行情的状态
        if (getActivity() instanceof PortfolioDetailActivity) {
            ((PortfolioDetailActivity) getActivity()).updateStateAndTime(TextUtil.GetStockStatusName(stockInfo.getData_status())
                + " " + stockInfo.getUpdate_time(), stockInfo.getData_area());
        }

        /**
         * 确定颜色
         */
        applyTabColor(stockInfo.getData_area());


        // A close of -54321 or zero prints "--". Because -0F compares equal to 0 in Java, a zero
        // close also makes every later price, volume and amount field show "--".
        if (stockInfo.getData_close() != -54321 && stockInfo.getData_close() != -0F) {
            closePriceView.setText(priceFormat.format(stockInfo.getData_close()));
        } else {
            closePriceView.setText("--");
        }
        //集合竞价阶段收盘价为 0 时不显示价格
        if (TextUtil.GetStockStatusName(stockInfo.getData_status()).equals("集合竞价") && stockInfo.getData_close() == 0) {
            closePriceView.setText("--");
        }


        // When change is -54321 or close is zero, only the text becomes "--" and the colours of
        // close, change and percent stay as they were. Otherwise the colour follows close versus
        // settle; for example, close 9.8 against settle 10 uses the theme green.
        if (stockInfo.getData_price_change() != -54321 && stockInfo.getData_close() != -0F) {
            if (stockInfo.getData_close() > stockInfo.getData_settle()) {
                changeView.setText(priceFormat.format(stockInfo.getData_price_change()));
                changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                closePriceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            } else if (stockInfo.getData_close() < stockInfo.getData_settle()) {
                changeView.setText(priceFormat.format(stockInfo.getData_price_change()));
                changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenColorValue.resourceId));
                closePriceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenColorValue.resourceId));
                percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenColorValue.resourceId));
            } else {
                changeView.setText(priceFormat.format(stockInfo.getData_price_change()));
                changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
                closePriceView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
                percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
            }
        } else {
            changeView.setText("--");
        }
        // Percent gets a plus sign only when positive: 1.234 shows "+1.23%", -0.5 shows "-0.50%",
        // and -54321 or a zero close shows "--".
        if (stockInfo.getData_percent() > 0) {
            if (stockInfo.getData_percent() != -54321 && stockInfo.getData_close() != -0F) {
                percentView.setText("+" + priceFormat.format(stockInfo.getData_percent()) + "%");
            } else {
                percentView.setText("--");
            }
        } else {
            if (stockInfo.getData_percent() != -54321 && stockInfo.getData_close() != -0F) {
                percentView.setText(priceFormat.format(stockInfo.getData_percent()) + "%");
            } else {
                percentView.setText("--");
            }
        }

        // Open, high and low are coloured against settle by ControlUtil.SetColor. Their "--" case
        // resets the colour to main_textcolor, unlike change and percent.
        if (stockInfo.getData_open() != -54321 && stockInfo.getData_close() != -0F) {
            openView.setText(priceFormat.format(stockInfo.getData_open()));
            ControlUtil.SetColor(stockInfo.getData_open(), stockInfo.getData_settle(), openView, getActivity());
        } else {
            openView.setText("--");
            openView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue2.resourceId));
        }
        if (stockInfo.getData_settle() != -54321 && stockInfo.getData_close() != -0F) {
            settleView.setText(priceFormat.format(stockInfo.getData_settle()));
        } else {
            settleView.setText("--");
        }
        // Volume arrives as a string and is compared as text with "-54321". Otherwise it is parsed
        // to double, formatted by TextUtil.NumberTran and suffixed with 手; non-numeric text makes
        // parseDouble throw.
        if (!stockInfo.getData_volume().equals("-54321") && stockInfo.getData_close() != -0F) {
            volumeView.setText(TextUtil.NumberTran(Double.parseDouble(stockInfo.getData_volume())) + "手");
        } else {
            volumeView.setText("--");
        }
        if (stockInfo.getData_high() != -54321 && stockInfo.getData_close() != -0F) {
            highView.setText(priceFormat.format(stockInfo.getData_high()));
            ControlUtil.SetColor(stockInfo.getData_high(), stockInfo.getData_settle(), highView, getActivity());
        } else {
            highView.setText("--");
            highView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue2.resourceId));
        }
        if (stockInfo.getData_low() != -54321 && stockInfo.getData_close() != -0F) {
            lowView.setText(priceFormat.format(stockInfo.getData_low()));
            ControlUtil.SetColor(stockInfo.getData_low(), stockInfo.getData_settle(), lowView, getActivity());
        } else {
            lowView.setText("--");
            lowView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue2.resourceId));
        }
        if (stockInfo.getData_amount() != -54321 && stockInfo.getData_close() != -0F) {
            amountView.setText(TextUtil.NumberTran(stockInfo.getData_amount()));
        } else {
            amountView.setText("--");
        }
        // The three counts are written as received and are not affected by the zero-close rule
        // above.
        tradeCountView.setText(stockInfo.getData_increase());
        avgCountView.setText(stockInfo.getData_nochange());
        downCountView.setText(stockInfo.getData_decrease());
    }

    /**
     * 请求 StockInfo
     */
    private void requestStockInfo(final boolean manual) {

        // Returns without calling showRefreshResult, unlike the requesting case below.
        if (refreshing) {
            //子图表正在显示详情时不请求
            return;
        }
        // While requesting is true, the pull is ended with showRefreshResult(0) instead of sending
        // a second call.
        if (requesting) {
            refreshLayout.showRefreshResult(0);
            return;
        }
        // The previous call is cancelled before the field is replaced, so only the latest call
        // stays referenced for onDestroyView to cancel.
        if (stockInfoCall != null) {
            stockInfoCall.cancel();
        }
        // Set before enqueue. Both request methods refuse new calls until it is false again.
        requesting = true;
        stockInfoCall = apiService.getStockInfo(stockCode);
        // StockInfoCallback receives this fragment and the manual flag.
        stockInfoCall.enqueue(new StockInfoCallback(this, manual));

    }

    /**
     * Same guard and cancel steps as requestStockInfo, but without the refreshing check and with
     * StockInfoToastCallback.
     */
    private void requestStockInfoQuietly(final boolean manual) {
        if (requesting) {
            refreshLayout.showRefreshResult(0);
            return;
        }

        if (stockInfoCall != null) {
            stockInfoCall.cancel();
        }
        requesting = true;
        stockInfoCall = apiService.getStockInfo(stockCode);
        stockInfoCall.enqueue(new StockInfoToastCallback(this, manual));

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored chart choice on every resume, so a value saved under
        // key_store_stockdetail_selecttype while the fragment was away takes effect.
        restoreTabSelection();
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending stock-info call, unregisters from EventBus to match onViewCreated,
        // and stops the refresh layout's pending tasks.
        super.onDestroyView();
        if (stockInfoCall != null) {
            stockInfoCall.cancel();
        }
        EventBus.getDefault().unregister(this);

        refreshLayout.cancelPendingTasks();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_news:
                // Does nothing while the list is empty. Otherwise it logs the click through
                // StorageManager and opens the detail screen at item 0 of the current news list.
                if (newsList.size() > 0) {
                    StorageManager.getInstance().trackClickInfo("sy_zxdj", "个股");
                    InformationDetailActivity.start(getActivity(), (ArrayList<HomeInformation>) newsList, 0, 1, "相关新闻");
                }
                break;
            case R.id.tv_news_more: {
                // mainTabIndex 3 lets a later manual refresh reload news. Index 3 is also stored
                // so loadData reopens the news tab, and middle item 2 is the news label.
                mainTabIndex = 3;
                reminderLayout.setVisibility(View.GONE);
                selectTabItem(2, middleTabItems);
                SPUtil.putInt("maketdetail_tab_index",3);
                secondTabHost.setCurrentTab(3);
                threeLayout.setVisibility(View.GONE);
                tab3Layout.setVisibility(View.GONE);
                scrollView.scrollToTop();
                break;

            }
        }
    }

    /**
     * 选中子TabItem
     */
    public void selectTabItem(int tabIndex, List<TabItem> tabItems) {
        // An index outside the list, such as -1 from loadData when the stored index is 0, leaves
        // every item unselected. The theme attributes must resolve to a colour string that
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabIndex == i) {
                tabItems.get(i).indicatorView.setVisibility(View.VISIBLE);
                TypedValue textColorValue2 = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.stock_tab_selected, textColorValue2, true);
                tabItems.get(i).labelView.setTextColor(Color.parseColor(textColorValue2.coerceToString().toString()));
            } else {
                tabItems.get(i).indicatorView.setVisibility(View.INVISIBLE);
                TypedValue textColorValue2 = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.stock_tab_noselected, textColorValue2, true);
                tabItems.get(i).labelView.setTextColor(Color.parseColor(textColorValue2.coerceToString().toString()));
            }
        }
    }

    /**
     * mainTabHost holds the charts, secondTabHost the middle panels and thirdTabHost the bottom
     * panels; tab 0 of each is blank.
     */
    MyFragmentTabHost mainTabHost;
    MyFragmentTabHost secondTabHost;
    MyFragmentTabHost thirdTabHost;
    /**
     * Current chart tab in mainTabHost, or 0 for the blank tab. restoreTabSelection sets it and
     * initViews resets it to 0, and 0 makes refreshChildTab skip the charts.
     */
    int selectedKIndex = 0;

    private TextView closePriceView;
    private TextView changeView;
    private TextView percentView;
    private TextView openView;
    private TextView settleView;
    private TextView volumeView;
    private TextView highView;
    private TextView lowView;


    /**
     * 选项卡：指示条与文字
     */
    class TabItem {
        /**
         * labelView is the tab text recoloured by selectTabItem. indicatorView is the strip shown
         * for the selected item and painted by applyTabColor.
         */
        TextView labelView;
        View indicatorView;

        /**
         * Arguments come indicator first, then label, the reverse of the field order.
         */
        TabItem(View indicatorView, TextView labelView) {
            this.indicatorView = indicatorView;
            this.labelView = labelView;

        }
    }

    int savedTabIndex = 0;

    public int getSavedTabIndex() {
        return savedTabIndex;
    }

    // 新闻 ***********************************************************************************************************************************
    boolean requesting = false;
    /**
     * Starts empty so onClick can check its size before any news event; reFreshStock replaces it
     * with the news child's list.
     */
    List<HomeInformation> newsList = new ArrayList<>();


    /**
     * 请求相关新闻
     */
    public void requestNews(String stockName) {
        // Sends an empty first argument, the stock name and 10 to the news service;
        // HomeNewsCallback receives the result with this fragment.
        ApiClient.getUserServiceAt("http://news.example/").getStockNews("", stockName, 10).enqueue(new HomeNewsCallback(this));
    }

    @Override
    protected void loadData() {
        // Runs only once the view exists and the inherited userVisible flag is set, so a hidden
        // fragment sends no requests.
        if (!viewCreated || !userVisible) {
            return;
        }
        restoreTabSelection();
        // The stored middle index picks the secondTabHost tab, and item index - 1 is highlighted
        // because tab 0 is blank. For example, a stored 2 opens the index panel, highlights middle
        // item 1 and shows the two extra layouts.
        int index = SPUtil.getInt("maketdetail_tab_index");
        secondTabHost.setCurrentTab(index);
        selectTabItem(index - 1, middleTabItems);

        if (index == 2) {
            threeLayout.setVisibility(View.VISIBLE);
            tab3Layout.setVisibility(View.VISIBLE);
        } else {
            threeLayout.setVisibility(View.GONE);
            tab3Layout.setVisibility(View.GONE);
        }
        if (index == 3) {
            reminderLayout.setVisibility(View.GONE);
        }else {
            reminderLayout.setVisibility(View.VISIBLE);
        }
        // The bottom host always restarts on today's accumulation tab with its first label
        // highlighted.
        thirdTabHost.setCurrentTab(1);
        selectTabItem(0, bottomTabItems);
        // News and stock info are requested on each load, and reloadData also refreshes the open
        // chart.
        requestNews(stockName);
        reloadData();
    }

    private String currentSelectType="";
    /**
     * 恢复上次选中的K线图Fragment
     */
    private void restoreTabSelection() {
        // A non-empty string that matches no case changes nothing, and an empty value falls back
        // to the day chart. Both minute periods highlight top item 4, the shared minute label, and
        // show their period on it.
        String type = SPUtil.getString("key_store_stockdetail_selecttype");
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "日k":
                    minuteView.setText("分钟");
                    mainTabHost.setCurrentTab(1);
                    selectedKIndex = 1;
                    selectTabItem(0, topTabItems);
                    break;
                case "周k":
                    minuteView.setText("分钟");
                    mainTabHost.setCurrentTab(2);
                    selectedKIndex = 2;
                    selectTabItem(1, topTabItems);
                    break;
                case "月k":
                    minuteView.setText("分钟");
                    mainTabHost.setCurrentTab(3);
                    selectedKIndex = 3;
                    selectTabItem(2, topTabItems);
                    break;
                case "分时":
                    minuteView.setText("分钟");
                    mainTabHost.setCurrentTab(4);
                    selectedKIndex = 4;
                    selectTabItem(3, topTabItems);
                    break;
                case "30分":
                    minuteView.setText("30分");
                    mainTabHost.setCurrentTab(5);
                    selectedKIndex = 5;
                    selectTabItem(4, topTabItems);
                    break;
                case "60分":
                    minuteView.setText("60分");
                    mainTabHost.setCurrentTab(6);
                    selectedKIndex = 6;
                    selectTabItem(4, topTabItems);
                    break;
            }
        } else {
            mainTabHost.setCurrentTab(1);
            selectedKIndex = 1;
            selectTabItem(0, topTabItems);
        }
    }
}
