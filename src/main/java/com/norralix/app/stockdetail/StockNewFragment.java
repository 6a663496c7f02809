/*
 * Shows one stock's detail screen: a quote panel, a period tab host of chart fragments, a lower
 * tab host of analysis and news panels, a news teaser line, and pull-to-refresh. newInstance
 * stores the code and name, onCreate reads them back, onCreateView builds both tab hosts and wires
 * views, and onViewCreated registers on EventBus and calls loadData once the fragment is visible.
 * loadData restores the saved tab choices, asks for news and reloads. A reload binds any cached
 * quote from StockBaseInfoDao, then requests a fresh one through stockCall, with requesting
 * guarding against overlapping calls. The quote fields are filled by bindStockInfo, bindStockNew
 * or updateRealtime, each colouring close, change and percent against a settle price.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.LazyLoadFragment;
import com.norralix.app.callback.RxSchedulers;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.data.LabeledIcon;
import com.norralix.app.db.dao.StockBaseInfoDao;
import com.norralix.app.event.EventType;
import com.norralix.app.home.information.InformationDetailActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.network.mode.response.db.StockBaseInfoDB;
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

import io.reactivex.Flowable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class StockNewFragment extends LazyLoadFragment implements View.OnClickListener {

    private static final String PARAM_TYPE_KEY = "param_type";
    private static final String PARAM_NAME_KEY = "param_name";
    private static final String TAG = "StockNewFragment";

    /**
     * Colour attribute for an unchanged price; onCreate resolves it from main_textcolor, and each
     * bindStockInfo replaces it with home_broad_text.
     */
    private TypedValue textColorValue;
    private TypedValue greenValue;
    private TextView closeView;
    private TextView changeView;
    private TextView percentView;
    private TextView openView;
    private TextView volumeView;
    private TextView turnoverView;
    private TextView highView;
    private TextView lowView;
    private TextView amountView;

    /**
     * Copied from the visible chart child in loadChildFragments; while it is true, loadStockData
     * makes no cache read and no network request.
     */
    private boolean dataLoaded = false;

    /**
     * Both patterns give at least one integer digit and exactly two decimals, e.g. 3.14159 becomes
     * "3.14" and 0.5 becomes "0.50".
     */
    private DecimalFormat ratioFormat = new DecimalFormat("##0.00");
    private DecimalFormat priceFormat = new DecimalFormat("##0.00");
    /**
     * Set to true just before a quote call is enqueued; while it is true, loadStockData and
     * fetchStockDetail only end the pull-to-refresh with result 0 and return.
     */
    boolean requesting = false;

    private TextView timeShareView = null;
    private TextView dayView = null;
    private TextView weekView = null;
    private TextView monthView = null;
    TextView minuteView = null;
    private TextView messageTip;


    private TextView statusView = null;
    private TextView indexView = null;
    private TextView moneyFlowView = null;
    private TextView newsView = null;

    /**
     * Last quote passed to bindStockInfo; it is null until the first bind, and updateRealtime and
     * buildSummary read its status and prices.
     */
    public ResponseStockInfo.StockInfo stockInfo;


    TextView newsTitleView;
    private TextView newsMoreView;

    /**
     * Items behind the news teaser; REFRESHNEWSNOTIFY replaces it with the news child's list, and
     * a click on the teaser opens it from item 0.
     */
    List<HomeInformation> newsList = new ArrayList<>();
    /**
     * Set in onViewCreated; loadData does nothing until it is true, so the tab hosts and views
     * exist before anything is restored.
     */
    private boolean viewCreated;
    /**
     * Area code last applied by setTimeType; an equal value returns early, so the indicators are
     * not recoloured again.
     */
    private String timeType = "";

    private RelativeLayout openMoreLayout;

    private FrameLayout topLayout;

    /**
     * Four entries in the order cash flow, status, index, news; entry i matches subTabHost
     * position i + 1, because position 0 holds a blank tab.
     */
    List<TabIndicator> bottomTabs = new ArrayList<>();

    /**
     * Five entries in the order day, week, month, intraday, minute; the 30- and 60-minute charts
     * both highlight entry 4.
     */
    List<TabIndicator> topTabs = new ArrayList<>();


    LinearLayout tipLayout;
    PullToRefreshLayoutNoBindView refreshLayout;


    public Handler handler = new Handler();
    int klineTabIndex = 1; //K线内部的分页索引

    /**
     * Returned by getTabIndex and switched on in onResume.
     */
    int selectedTab = 0;

    UserApiService apiService;
    /**
     * Only the newest quote call is kept, so an earlier one is cancelled before a new one is
     * assigned and again in onDestroyView.
     */
    Call<ResponseStockInfo> stockCall;
    StockBaseInfoDao stockInfoDao;
    int scrollOffset = 0;
    int bottomTabIndex = 1; //底部分页索引

    LinearLayout newsLayout;
    private ImageView openMoreIcon;

    //添加股票名字
    String stockName;
    /**
     * Filled from the PARAM_TYPE_KEY argument, i.e. the first newInstance parameter, and passed as
     * "param_code" to every child tab.
     */
    String stockCode;


    /**
     * Positions 0 to 6 are blank, day, week, month, intraday, 30-minute and 60-minute, so
     * klineTabIndex doubles as the tab position.
     */
    MyFragmentTabHost klineTabHost;
    /**
     * Positions 0 to 4 are blank, cash flow, status, index and news, so bottomTabIndex doubles as
     * the tab position.
     */
    MyFragmentTabHost subTabHost;

    MyHoveringScrollView hoverScrollView;
    TitlePopup popup;
    LinearLayout tabLayout;

    /**
     * The type argument is read back as stockCode in onCreate, and name as stockName; both end up
     * in every child tab's Bundle.
     */
    public static StockNewFragment newInstance(String type, String name) {
        StockNewFragment fragment = new StockNewFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TYPE_KEY, type);
        args.putString(PARAM_NAME_KEY, name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Recolours every top and bottom indicator for an area code: null counts as "5", "1" to "4"
     * pick blue, green, yellow and red from ColorConstants, and any other number takes the colour
     * behind the theme's hotmore_stop_text attribute. For example, "3" gives PUBLIC_YELLOW and "7"
     * the theme colour. The text goes through Integer.parseInt, so a non-numeric code throws
     * NumberFormatException.
     */
    public void setTimeType(String timeType) {
        if (timeType == null) {
            timeType = "5";
        }
        // Compared only after null has become "5", so a repeated null call after the first one
        // also returns here.
        if (timeType.equals(this.timeType)) {
            return;
        }
        this.timeType = timeType;
        int colorResId;
        switch (Integer.parseInt(timeType)) {
            case 1:
                colorResId = ColorConstants.PUBLIC_BLUE;
                break;
            case 2:
                colorResId = ColorConstants.PUBLIC_GREEN;
                break;
            case 3:
                colorResId = ColorConstants.PUBLIC_YELLOW;
                break;
            case 4:
                colorResId = ColorConstants.PUBLIC_RED;
                break;
            default:
                TypedValue value = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.hotmore_stop_text, value, true);
                // In this branch the variable holds a resolved colour value rather than a resource
                // id, which is what setBackgroundColor expects.
                colorResId = AppEnvironment.getInstance().getResources2().getColor(value.resourceId);
                break;
        }
        for (TabIndicator indicator : topTabs) {
            indicator.indicatorView.setBackgroundColor(colorResId);
        }
        for (TabIndicator indicator : bottomTabs) {
            indicator.indicatorView.setBackgroundColor(colorResId);
        }
    }


    /**
     * Children go first so that dataLoaded already reflects the visible chart when loadStockData
     * checks it.
     */
    public void refresh(boolean showLoading) {
        loadChildFragments(showLoading);
        loadStockData(showLoading);
    }

    /**
     * Finds the child fragment that matches klineTabIndex and bottomTabIndex by its tag and asks
     * it to reload; a child that has not been created yet is skipped. The chart branch also copies
     * the child's detail-shown state into dataLoaded. For example, klineTabIndex 4 reaches the
     * "fenshi" TimeFragment, while bottomTabIndex 2 or 3 starts nothing. The news child reloads
     * only when isRefresh is true.
     */
    public void loadChildFragments(boolean isRefresh) {
        Logger.i("懒加载", String.valueOf(klineTabIndex));
        // The tags used in the switch are the same ones given to klineTabHost in onCreateView, so
        // changing one means changing both.
        if (klineTabIndex > 0) {
            switch (klineTabIndex) {
                case 1://日k
                    KChartsFragment dayFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("rik");
                    if (dayFragment != null) {
                        Logger.i("懒加载", "123");
                        dataLoaded = dayFragment.isDetailsShown();
                        dayFragment.loadKLineData();
                    }
                    break;
                case 2://周k
                    KChartsFragment weekFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("zhouk");
                    if (weekFragment != null) {
                        dataLoaded = weekFragment.isDetailsShown();
                        weekFragment.loadKLineData();
                    }
                    break;
                case 3://月k
                    KChartsFragment monthFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("yuek");
                    if (monthFragment != null) {
                        dataLoaded = monthFragment.isDetailsShown();
                        monthFragment.loadKLineData();
                    }
                    break;
                case 4: //分时
                    TimeFragment timeFragment = (TimeFragment) getChildFragmentManager().findFragmentByTag("fenshi");
                    if (timeFragment != null) {
                        timeFragment.requestTimes();
                        dataLoaded = timeFragment.isShowingDetails();
                    }
                    break;
                case 5:
                    KChartsFragment thirtyFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("thirtyk");
                    if (thirtyFragment != null) {
                        dataLoaded = thirtyFragment.isDetailsShown();
                        thirtyFragment.loadKLineData();
                    }
                    break;
                case 6:
                    KChartsFragment sixtyFragment = (KChartsFragment) getChildFragmentManager().findFragmentByTag("sixtyk");
                    if (sixtyFragment != null) {
                        dataLoaded = sixtyFragment.isDetailsShown();
                        sixtyFragment.loadKLineData();
                    }
                    break;
            }
        }
        if (bottomTabIndex > 0) {
            switch (bottomTabIndex) {
                case 1://资金流
                    CashFlowFragment cashFlowFragment = (CashFlowFragment) getChildFragmentManager().findFragmentByTag("zijin");
                    if (cashFlowFragment != null) {
                        Logger.i("eeeee", "资金流刷新");
                        cashFlowFragment.loadData();
                    }
                    break;
                case 4:
                    // News reloads only for an explicit refresh, so loadData, which passes false
                    // through reloadData, does not fetch the list again here.
                    if (isRefresh) {
                        StockNewsFragment newsFragment = (StockNewsFragment) getChildFragmentManager().findFragmentByTag("xinwen");
                        if (newsFragment != null) {
                            newsFragment.loadNews();
                            Logger.i("eeeee", "个股新闻刷新");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * PULL_DOWN_ENABLED is a static field, so this and enablePullRefresh affect every
     * PullToRefreshLayoutNoBindView, not only this screen's.
     */
    public void disablePullRefresh() {
        PullToRefreshLayoutNoBindView.PULL_DOWN_ENABLED = false;
    }

    public void enablePullRefresh() {
        PullToRefreshLayoutNoBindView.PULL_DOWN_ENABLED = true;
    }

    /**
     * The theme colours are resolved here because updateRealtime and bindStockNew read
     * textColorValue and greenValue without resolving them. The stock code and name must be read
     * here, before onCreateView puts them into the child Bundles.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textColorValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.main_textcolor, textColorValue, true);
        greenValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.stockdetail_green, greenValue, true);
        apiService = ApiClient.getUserServiceAtUrl("https://data.quotes.example/");
        if (getArguments() != null) {
            stockCode = getArguments().getString(PARAM_TYPE_KEY);
            stockName = getArguments().getString(PARAM_NAME_KEY);
        }
    }

    /**
     * Runs on EventBus events between onViewCreated and onDestroyView. AVSET does a quiet refresh.
     * REFRESHNEWSNOTIFY takes the news child's list and shows its first title in the teaser, or
     * hides the teaser when the list is null or empty.
     */
    @Subscribe
    public void reFreshStock(EventType event) {
        switch (event) {
            case AVSET:
                refresh(false);
                break;
            case REFRESHNEWSNOTIFY:
                StockNewsFragment newsFragment = (StockNewsFragment) getChildFragmentManager().findFragmentByTag("xinwen");
                if (newsFragment != null) {
                    newsList = newsFragment.getNewsList();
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

    /**
     * Tabs must be added in the order given, because restoreSelectType, loadData and onClick
     * select them by position. Every chart tab gets the stock code and a "param_type" period.
     * Every lower tab gets the code and the name, and the status tab also gets "param_selecttype"
     * "1". The blank tab at position 0 in each host keeps the real tabs at position 1 and up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stocknew, container, false);
        messageTip = (TextView) view.findViewById(R.id.message_tip);
        //日k-周k-月k-分时-分钟
        klineTabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        klineTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);

        //资金流-当前状态-情绪指数-新闻-
        subTabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost2);
        subTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent2);

        TabHost.TabSpec mOrenspec = klineTabHost.newTabSpec("moren").setIndicator("moren");
        klineTabHost.addTab(mOrenspec, BlankFragment.class, null);

        TabHost.TabSpec mRikspec = klineTabHost.newTabSpec("rik").setIndicator("rik");
        Bundle rikBundle = new Bundle();
        rikBundle.putString("param_code", stockCode);
        rikBundle.putString("param_type", "day");
        klineTabHost.addTab(mRikspec, new KChartsFragment().getClass(), rikBundle);

        TabHost.TabSpec mZhouspec = klineTabHost.newTabSpec("zhouk").setIndicator("zhouk");
        Bundle zhoukBundle = new Bundle();
        zhoukBundle.putString("param_code", stockCode);
        zhoukBundle.putString("param_type", "week");
        klineTabHost.addTab(mZhouspec, new KChartsFragment().getClass(), zhoukBundle);

        TabHost.TabSpec mYueSpec = klineTabHost.newTabSpec("yuek").setIndicator("yuek");
        Bundle yuekBundle = new Bundle();
        yuekBundle.putString("param_code", stockCode);
        yuekBundle.putString("param_type", "month");
        klineTabHost.addTab(mYueSpec, new KChartsFragment().getClass(), yuekBundle);

        TabHost.TabSpec mFenshispec = klineTabHost.newTabSpec("fenshi").setIndicator("fenshi");
        Bundle fenshiBundle = new Bundle();
        fenshiBundle.putString("param_code", stockCode);
        fenshiBundle.putString("param_type", "1day");
        klineTabHost.addTab(mFenshispec, TimeFragment.class, fenshiBundle);

        TabHost.TabSpec mTyspec = klineTabHost.newTabSpec("thirtyk").setIndicator("thirtyk");
        Bundle thirtyBundle = new Bundle();
        thirtyBundle.putString("param_code", stockCode);
        thirtyBundle.putString("param_type", "30minute");
        klineTabHost.addTab(mTyspec, new KChartsFragment().getClass(), thirtyBundle);

        TabHost.TabSpec mSyspec = klineTabHost.newTabSpec("sixtyk").setIndicator("sixtyk");
        Bundle sixtyBundle = new Bundle();
        sixtyBundle.putString("param_code", stockCode);
        sixtyBundle.putString("param_type", "hour");
        klineTabHost.addTab(mSyspec, new KChartsFragment().getClass(), sixtyBundle);

        // This spec is built from klineTabHost but is added to subTabHost as that host's blank
        // position 0.
        TabHost.TabSpec mSubOrenspec = klineTabHost.newTabSpec("moren1").setIndicator("moren1");
        subTabHost.addTab(mSubOrenspec, BlankFragment.class, null);

        TabHost.TabSpec mZijinspec = subTabHost.newTabSpec("zijin").setIndicator("zijin");
        Bundle zijinBundle = new Bundle();
        zijinBundle.putString("param_stockname", stockName);
        zijinBundle.putString("param_code", stockCode);
        subTabHost.addTab(mZijinspec, CashFlowFragment.class, zijinBundle);

        TabHost.TabSpec mDangqianZhuangtaispec = subTabHost.newTabSpec("dangqianzhuangtai").setIndicator("dangqianzhuangtai");
        Bundle dangqianzhuangtaiBundle = new Bundle();
        dangqianzhuangtaiBundle.putString("param_stockname", stockName);
        dangqianzhuangtaiBundle.putString("param_code", stockCode);
        dangqianzhuangtaiBundle.putString("param_selecttype", "1");
        subTabHost.addTab(mDangqianZhuangtaispec, DialFragment.class, dangqianzhuangtaiBundle);

        TabHost.TabSpec mQingxuzhishuspec = subTabHost.newTabSpec("qingxuzhishu").setIndicator("qingxuzhishu");
        Bundle qingxuzhishuBundle = new Bundle();
        qingxuzhishuBundle.putString("param_stockname", stockName);
        qingxuzhishuBundle.putString("param_code", stockCode);
        subTabHost.addTab(mQingxuzhishuspec, NorraLixFragment.class, qingxuzhishuBundle);

        TabHost.TabSpec mXinwenspec = subTabHost.newTabSpec("xinwen").setIndicator("xinwen");
        Bundle xinwenBundle = new Bundle();
        xinwenBundle.putString("param_stockname", stockName);
        xinwenBundle.putString("param_code", stockCode);
        subTabHost.addTab(mXinwenspec, StockNewsFragment.class, xinwenBundle);

        stockInfoDao = new StockBaseInfoDao(getContext());

        // Runs last, after the tab hosts exist, because initViews refers to them only through
        // listeners and later restore calls.
        initViews(view);

        return view;
    }

    /**
     * An empty tip hides the tip bar, and any other text is shown in it; tip must not be null,
     * since equals is called on it.
     */
    public void showTip(String tip) {
        if (tip.equals("")) {
            tipLayout.setVisibility(View.GONE);
        } else {
            messageTip.setText(tip);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registering here pairs with the unregister in onDestroyView. loadData runs now and also when
     * the lazy-load base calls it, and it acts only once viewCreated and userVisible are both
     * true.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        viewCreated = true;
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the saved chart period every time the fragment resumes, so a change made on
        // another screen shows here.
        restoreSelectType();
        switch (selectedTab) {
            case 0:

                break;
            case 1:

                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    /**
     * Cancelling the pending quote call stops its callback from reaching this fragment's released
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stockCall != null) {
            stockCall.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the underline and the selected text colour for the entry at index and hides all
     * others. An index outside 0 to size - 1, such as -1, leaves every entry unselected.
     */
    public void highlightTab(int index, List<TabIndicator> indicators) {
        for (int i = 0; i < indicators.size(); i++) {
            if (index == i) {
                indicators.get(i).indicatorView.setVisibility(View.VISIBLE);
                TypedValue value = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.stock_tab_selected, value, true);
                // coerceToString gives the resolved colour as a hex string, which Color.parseColor
                // turns back into an int, so the attribute must resolve to a colour.
                indicators.get(i).labelView.setTextColor(Color.parseColor(value.coerceToString().toString()));
            } else {
                indicators.get(i).indicatorView.setVisibility(View.INVISIBLE);
                TypedValue value = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.stock_tab_noselected, value, true);
                indicators.get(i).labelView.setTextColor(Color.parseColor(value.coerceToString().toString()));
            }
        }
    }

    /**
     * Finds the views, attaches a listener object to each tab label, and fills topTabs and
     * bottomTabs in the order that highlightTab indices depend on. It also sets up the
     * pull-to-refresh flags, the hovering scroll view pinned to R.id.top, and the 30/60-minute
     * popup.
     */
    private void initViews(View view) {
        tipLayout = (LinearLayout) view.findViewById(R.id.xiwo_tixing);
        refreshLayout = (PullToRefreshLayoutNoBindView) view.findViewById(R.id.refresh_view_homepage);
        // These flags are static, so this enables pull-down and disables pull-up for every
        // instance of the layout.
        PullToRefreshLayoutNoBindView.PULL_DOWN_ENABLED = true;
        PullToRefreshLayoutNoBindView.PULL_UP_ENABLED = false;
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

        topLayout = (FrameLayout) view.findViewById(R.id.top);
        hoverScrollView = (MyHoveringScrollView) view.findViewById(R.id.svmain);
        hoverScrollView.setTopView(R.id.top);
        hoverScrollView.setScrollViewListener(new HoverScrollListener2(this));

        newsTitleView = (TextView) view.findViewById(R.id.tv_news1);
        newsMoreView = (TextView) view.findViewById(R.id.tv_news_more);

        newsLayout = (LinearLayout) view.findViewById(R.id.ll_news);
        newsLayout.setOnClickListener(this);
        newsMoreView.setOnClickListener(this);

        closeView = (TextView) view.findViewById(R.id.tvshoupan);
        changeView = (TextView) view.findViewById(R.id.tvjiagebiandong);
        percentView = (TextView) view.findViewById(R.id.tvzhangdiefu);
        openView = (TextView) view.findViewById(R.id.tvjinkai);
        volumeView = (TextView) view.findViewById(R.id.tvchengjiaoliang);
        turnoverView = (TextView) view.findViewById(R.id.tvhuanshoulv);
        highView = (TextView) view.findViewById(R.id.tvzuigaojia);
        lowView = (TextView) view.findViewById(R.id.tvzuidijia);
        amountView = (TextView) view.findViewById(R.id.tvchengjiaoe);

        //上面标签日k-周k-月k-分时-分钟

        dayView = (TextView) view.findViewById(R.id.tvrik);
        dayView.setOnClickListener(new DailyKlineTabClickListener(this));

        weekView = (TextView) view.findViewById(R.id.tvzhouk);
        weekView.setOnClickListener(new WeeklyKlineTabClickListener(this));

        monthView = (TextView) view.findViewById(R.id.tvyuek);
        monthView.setOnClickListener(new MonthlyKlineTabClickListener(this));

        timeShareView = (TextView) view.findViewById(R.id.tvfenshi);
        timeShareView.setOnClickListener(new IntradayTabClickListener(this));

        minuteView = (TextView) view.findViewById(R.id.tvfenzhong);
        minuteView.setOnClickListener(new ClickDelegateListener(this));

        // Cleared before filling so that a recreated view does not keep indicators from an earlier
        // layout.
        topTabs.clear();
        topTabs.add(new TabIndicator(view.findViewById(R.id.vrik), dayView));
        topTabs.add(new TabIndicator(view.findViewById(R.id.vzhouk), weekView));
        topTabs.add(new TabIndicator(view.findViewById(R.id.vyuek), monthView));
        topTabs.add(new TabIndicator(view.findViewById(R.id.vfenshi), timeShareView));
        topTabs.add(new TabIndicator(view.findViewById(R.id.vfenzhong), minuteView));

        //下面标签资金流-当前状态-情绪指数-新闻

        moneyFlowView = (TextView) view.findViewById(R.id.tvzijin);
        moneyFlowView.setOnClickListener(new MoneyFlowTabClickListener(this));

        statusView = (TextView) view.findViewById(R.id.tvdangqianzhuangtai);
        statusView.setOnClickListener(new StatusTabClickListener(this));

        indexView = (TextView) view.findViewById(R.id.tvqingxuzhishu);
        indexView.setOnClickListener(new ChartTabClickListener(this));

        newsView = (TextView) view.findViewById(R.id.tvxinwen);
        newsView.setOnClickListener(new NewsTabClickListener(this));

        bottomTabs.clear();
        bottomTabs.add(new TabIndicator(view.findViewById(R.id.vzijin), moneyFlowView));
        bottomTabs.add(new TabIndicator(view.findViewById(R.id.vdangqianzhuangtai), statusView));
        bottomTabs.add(new TabIndicator(view.findViewById(R.id.vqingxuzhishu), indexView));
        bottomTabs.add(new TabIndicator(view.findViewById(R.id.vxinwen), newsView));

        // Starts on the day chart until restoreSelectType applies the saved period.
        klineTabIndex = 1;

        // The popup item listener gets the actions in the order setupPopup adds them: 30 minutes
        // first, then 60 minutes.
        popup = new TitlePopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOnItemClickListener(new PeriodPopupItemListener(this));
        setupPopup();

        tabLayout = (LinearLayout) view.findViewById(R.id.llytab);

        openMoreLayout = (RelativeLayout) view.findViewById(R.id.rll_openmore);
        openMoreLayout.setOnClickListener(new ScrollToChartListener(this));

        openMoreIcon = (ImageView) view.findViewById(R.id.iv_openmore);
    }


    private void setupPopup() {
        popup.addAction(new LabeledIcon(getActivity(), "30分钟", 0));
        popup.addAction(new LabeledIcon(getActivity(), "60分钟", 0));
    }

    /**
     * Unlike refresh, this fetches the quote first and ignores dataLoaded, then reloads the chart
     * and the cash-flow child without reloading news.
     */
    private void reloadData() {
        fetchStockDetail(false);
        loadChildFragments(false);
    }

    /**
     * Null until bindStockInfo has run once.
     */
    public ResponseStockInfo.StockInfo getStockInfo() {
        return stockInfo;
    }

    public String getStockName() {
        return stockName;
    }

    /**
     * Rebinds the last quote to repaint the panel; nothing happens if no quote has been bound yet.
     */
    public void onRefreshFinished() {
        Log.i("测试", "结束了");
        bindStockInfo(stockInfo);
    }


    /**
     * Fills the quote panel from a live tick, colouring close, change and percent against the
     * settle argument: red above, the theme green below, the plain text colour when equal. It
     * needs stockInfo to be set already, since it reads the suspension status from it. Open, high
     * and low are left as they are.
     */
    public void updateRealtime(TimesNewEntity timesNewEntity, float settle) {
        closeView.setText(priceFormat.format(timesNewEntity.getData_close()));
        // A zero change is shown as "--" only while the status name is "停牌"; any other status
        // prints it as "0.00".
        if (TextUtil.GetStockStatusName(stockInfo.getData_status()).equals("停牌")
                && timesNewEntity.getData_price_change() == 0) {
            changeView.setText("--");
        } else {
            changeView.setText(priceFormat.format(timesNewEntity.getData_price_change()));
        }
        if (timesNewEntity.getData_close() > settle) {
            changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
        } else if (timesNewEntity.getData_close() < settle) {
            changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
            closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
            percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
        } else {
            changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
            closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
            percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
        }
        if (TextUtil.GetStockStatusName(stockInfo.getData_status()).equals("停牌")
                && timesNewEntity.getData_percent() == 0) {
            percentView.setText("--");
        } else if (timesNewEntity.getData_percent() > 0) {
            percentView.setText("+" + priceFormat.format(timesNewEntity.getData_percent()) + "%");
        } else {
            percentView.setText(priceFormat.format(timesNewEntity.getData_percent()) + "%");
        }

        if (TextUtil.GetStockStatusName(stockInfo.getData_status()).equals("停牌")
                && timesNewEntity.getData_volume() == 0) {
            volumeView.setText("--");
        } else {
            volumeView.setText(TextUtil.NumberTran(timesNewEntity.getData_volume()) + "手");
        }
        if (TextUtil.GetStockStatusName(stockInfo.getData_status()).equals("停牌")
                && timesNewEntity.getData_toratio() == 0) {
            turnoverView.setText("--");
        } else {
            turnoverView.setText(ratioFormat.format(timesNewEntity.getData_toratio()) + "%");
        }
        if (TextUtil.GetStockStatusName(stockInfo.getData_status()).equals("停牌")
                && timesNewEntity.getData_amount() == 0) {
            amountView.setText("--");
        } else {
            amountView.setText(TextUtil.NumberTran(timesNewEntity.getData_amount()));
        }
    }

    /**
     * Builds three lines with the latest price, change and percent, or returns "" while stockInfo
     * is null. Only the price goes through priceFormat. The change gets a "+" when close is above
     * settle, and the percent gets one when it is positive. For example, close 10.5, settle 10,
     * change 0.5 and percent 5.0 give "最新价：10.50\n涨跌额：+0.5\n涨跌幅：+5.0%\n".
     */
    public String buildSummary() {
        String tip = "";
        if (stockInfo != null) {
            String stockStringPercent = (stockInfo.getData_percent() > 0) ? "+" + String.valueOf(stockInfo.getData_percent()) + "%" : String.valueOf(stockInfo.getData_percent()) + "%";
            String stockString = (stockInfo.getData_close() > stockInfo.getData_settle()) ? "+" + String.valueOf(stockInfo.getData_price_change()) : String.valueOf(stockInfo.getData_price_change());
            tip = "最新价：" + priceFormat.format(stockInfo.getData_close())
                    + "\n涨跌额：" + stockString + "\n涨跌幅：" + stockStringPercent + "\n";
        }
        return tip;
    }

    /**
     * Fills the quote panel from a full quote and tells the host activity about it. It returns
     * when the fragment is detached or info is null. A suspended status or a close below 0.01
     * clears the panel through showStopped. Otherwise each field whose value equals -54321 shows
     * "--", and the rest are formatted. Prices are coloured against settle, and volume, arriving
     * as a String, is parsed as a double and given the "手" suffix.
     */
    public void bindStockInfo(ResponseStockInfo.StockInfo info) {
        if (getActivity() == null || info == null) {
            return;
        }

        // Replaces the unchanged-price colour from onCreate with home_broad_text, and later
        // updateRealtime and bindStockNew calls use that colour as well.
        textColorValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.home_broad_text, textColorValue, true);
        greenValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.stockdetail_green, greenValue, true);

        // Plain colour used for the open, high and low views when they show "--".
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.main_textcolor, typedValue, true);

        // Stored before the host activities are called, so getStockInfo already returns the new
        // quote while they run.
        stockInfo = info;

        if (getActivity() instanceof StockActivity) {
            StockActivity stockActivity = (StockActivity) getActivity();
            stockActivity.updateStateText(TextUtil.GetStockStatusName(info.getData_status()) + " " + info.getUpdate_time(), info.getData_area());
            stockActivity.bindStockInfo(stockInfo);
        }

        if (getActivity() instanceof MarKetActivity) {
            MarKetActivity marKetActivity = (MarKetActivity) getActivity();
            marKetActivity.setStatus(TextUtil.GetStockStatusName(info.getData_status()) + " " + info.getUpdate_time(), info.getData_area());
        }

        if (getActivity() instanceof PortfolioDetailActivity) {
            PortfolioDetailActivity portfolioDetailActivity = (PortfolioDetailActivity) getActivity();
            portfolioDetailActivity.updateStateAndTime(TextUtil.GetStockStatusName(info.getData_status()) + " " + info.getUpdate_time(), info.getData_area());
            portfolioDetailActivity.updateStockStats(stockInfo);
        }

        // The area code also decides the indicator colour, so an area change recolours both tab
        // rows.
        setTimeType(info.getData_area());

        if (TextUtil.GetStockStatusName(info.getData_status()).equals("停牌")) {
            showStopped(info.getData_close());
        } else {
            // A close below 0.01, including 0 and negative values, is treated like a suspension
            // and clears every field.
            if (info.getData_close() >= 0.01) {
                if (info.getData_close() != -54321) {
                    closeView.setText(priceFormat.format(info.getData_close()));
                } else {
                    closeView.setText("--");
                }
                if ((TextUtil.GetStockStatusName(info.getData_status()).equals("集合竞价")) && info.getData_close() == 0) {
                    closeView.setText("--");
                }
                // Colour follows close versus settle even though the text is the change, e.g.
                // close 9.8 with settle 10 colours all three views green.
                if (info.getData_price_change() != -54321) {
                    if (info.getData_close() > info.getData_settle()) {
                        changeView.setText(priceFormat.format(info.getData_price_change()));
                        changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                        closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                        percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                    } else if (info.getData_close() < info.getData_settle()) {
                        changeView.setText(priceFormat.format(info.getData_price_change()));
                        changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                        closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                        percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                    } else {
                        changeView.setText(priceFormat.format(info.getData_price_change()));
                        changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
                        closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
                        percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
                    }
                } else {
                    changeView.setText("--");
                }
                if (info.getData_percent() > 0) {
                    if (info.getData_percent() != -54321) {
                        percentView.setText("+" + priceFormat.format(info.getData_percent()) + "%");
                    } else {
                        percentView.setText("--");
                    }
                } else {
                    if (info.getData_percent() != -54321) {
                        percentView.setText(priceFormat.format(info.getData_percent()) + "%");
                    } else {
                        percentView.setText("--");
                    }
                }
                if (info.getData_open() != -54321) {
                    openView.setText(priceFormat.format(info.getData_open()));
                    ControlUtil.SetColor(info.getData_open(), info.getData_settle(), openView, getActivity());
                } else {
                    openView.setText("--");
                    openView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
                }
                // A null volume leaves the view showing its previous text.
                if (info.getData_volume() != null) {
                    if (!info.getData_volume().equals("-54321")) {
                        volumeView.setText(TextUtil.NumberTran(Double.parseDouble(info.getData_volume())) + "手");
                    } else {
                        volumeView.setText("--");
                    }
                }
                if (info.getData_toratio() != -54321) {
                    turnoverView.setText(ratioFormat.format(info.getData_toratio()) + "%");
                } else {
                    turnoverView.setText("--");
                }
                if (info.getData_high() != -54321) {
                    highView.setText(priceFormat.format(info.getData_high()));
                    ControlUtil.SetColor(info.getData_high(), info.getData_settle(), highView, getActivity());
                } else {
                    highView.setText("--");
                    highView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
                }
                if (info.getData_low() != -54321) {
                    lowView.setText(priceFormat.format(info.getData_low()));
                    ControlUtil.SetColor(info.getData_low(), info.getData_settle(), lowView, getActivity());
                } else {
                    lowView.setText("--");
                    lowView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
                }
                if (info.getData_amount() != -54321) {
                    amountView.setText(TextUtil.NumberTran(info.getData_amount()));
                } else {
                    amountView.setText("--");
                }
            } else {
                showStopped(info.getData_close());
            }
        }
    }

    /**
     * true shows the theme's stock_close icon and false shows stock_open.
     */
    public void setOpenMoreIcon(boolean off) {
        TypedValue typedValue = new TypedValue();
        if (off) {
            getActivity().getTheme().resolveAttribute(R.attr.stock_close, typedValue, true);
        } else {
            getActivity().getTheme().resolveAttribute(R.attr.stock_open, typedValue, true);
        }
        openMoreIcon.setImageResource(typedValue.resourceId);
    }

    /**
     * Shows only the given close price, as "0.00"-style text, and sets every other quote field to
     * "--", all in the theme's stock_stop colour.
     */
    private void showStopped(float close_data) {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.stock_stop, typedValue, true);
        closeView.setText(priceFormat.format(close_data));
        closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

        changeView.setText("--");
        changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

        percentView.setText("--");
        percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

        openView.setText("--");
        openView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

        volumeView.setText("--");
        volumeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

        turnoverView.setText("--");
        turnoverView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

        highView.setText("--");
        highView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

        lowView.setText("--");
        lowView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));

        amountView.setText("--");
        amountView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(typedValue.resourceId));
    }

    /**
     * A lighter binding with no -54321 checks and no status check. An area code below 5 fills
     * every field, colouring against settle as bindStockInfo does, and any other code clears the
     * panel with showStopped. Volume arrives as a String and is parsed with Double.parseDouble.
     */
    public void bindStockNew(StockNewEntity stockNewEntity) {
        if (stockNewEntity.getArea_code() < 5) {
            closeView.setText(priceFormat.format(stockNewEntity.getData_close()));
            if (stockNewEntity.getData_close() > stockNewEntity.getData_settle()) {
                changeView.setText(priceFormat.format(stockNewEntity.getData_price_change()));
                changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
                percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            } else if (stockNewEntity.getData_close() < stockNewEntity.getData_settle()) {
                changeView.setText(priceFormat.format(stockNewEntity.getData_price_change()));
                changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
                percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(greenValue.resourceId));
            } else {
                changeView.setText(priceFormat.format(stockNewEntity.getData_price_change()));
                changeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
                closeView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
                percentView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(textColorValue.resourceId));
            }
            if (stockNewEntity.getData_percent() > 0) {
                percentView.setText("+" + priceFormat.format(stockNewEntity.getData_percent()) + "%");
            } else {
                percentView.setText(priceFormat.format(stockNewEntity.getData_percent()) + "%");
            }
            openView.setText(priceFormat.format(stockNewEntity.getData_open()));
            ControlUtil.SetColor(stockNewEntity.getData_open(), stockNewEntity.getData_settle(), openView, getActivity());
            volumeView.setText(TextUtil.NumberTran(Double.parseDouble(stockNewEntity.getData_volume())) + "手");
            turnoverView.setText(ratioFormat.format(stockNewEntity.getData_toratio()) + "%");
            highView.setText(priceFormat.format(stockNewEntity.getData_high()));
            ControlUtil.SetColor(stockNewEntity.getData_high(), stockNewEntity.getData_settle(), highView, getActivity());
            lowView.setText(priceFormat.format(stockNewEntity.getData_low()));
            ControlUtil.SetColor(stockNewEntity.getData_low(), stockNewEntity.getData_settle(), lowView, getActivity());
            amountView.setText(TextUtil.NumberTran(stockNewEntity.getData_amount()));
        } else {
            showStopped(stockNewEntity.getData_close());
        }
    }

    /**
     * Runs a quote refresh unless a chart child reported its details shown. It first binds the
     * cached quote stored for this code, if there is one, and then enqueues a network request.
     * That request is skipped when apiService is null. While a request is pending, a new call only
     * ends the pull-to-refresh with result 0.
     */
    private void loadStockData(boolean mShowProgress) {
        if (!dataLoaded) {
            String stockCode = this.stockCode;
            if (requesting) {
                refreshLayout.showRefreshResult(0);
                return;
            }
            final StockBaseInfoDB stockBaseInfo = stockInfoDao.getBaseInfo(stockCode);
            if (stockBaseInfo != null) {
                // Gson parses the cached JSON inside the map step, RxSchedulers.ioToMainThread
                // sets the threads, and bindStockInfo is the subscriber.
                Flowable.just(1)
                        .map(integer -> new Gson().fromJson(stockBaseInfo.getValue(), ResponseStockInfo.StockInfo.class))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::bindStockInfo);
            }
            if (apiService != null) {
                if (stockCall != null) {
                    stockCall.cancel();
                }
                // Set before enqueueing so that a second refresh in the meantime takes the early
                // return above.
                requesting = true;
                stockCall = apiService.getStockInfo(stockCode);
                stockCall.enqueue(new StockInfoCallback2(this, mShowProgress, stockCode));
            }
        }
    }


    /**
     * Same steps as loadStockData without the dataLoaded and apiService checks, and with
     * StockInfoRetrofitCallback receiving the result.
     */
    private void fetchStockDetail(boolean mShowProgress) {
        String stockCode = this.stockCode;
        if (requesting) {
            refreshLayout.showRefreshResult(0);
            return;
        }
        final StockBaseInfoDB stockBaseInfo = stockInfoDao.getBaseInfo(stockCode);
        if (stockBaseInfo != null) {
            Flowable.just(1)
                    .map(integer -> new Gson().fromJson(stockBaseInfo.getValue(), ResponseStockInfo.StockInfo.class))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(this::bindStockInfo);
        }
        if (stockCall != null) {
            stockCall.cancel();
        }
        requesting = true;
        stockCall = apiService.getStockInfo(stockCode);
        stockCall.enqueue(new StockInfoRetrofitCallback(this, mShowProgress, stockCode));
    }

    /**
     * Requests up to 10 news items matched by stock name, with "" as the first argument.
     * StockNewsLoadCallback receives the result.
     */
    public void loadNews(String stockName) {
        ApiClient.getUserServiceAt("http://news.quotes.example/").getStockNews("", stockName, 10)
                .enqueue(new StockNewsLoadCallback(this));
    }


    /**
     * The teaser opens the detail screen at item 0 only when newsList has items. "More" switches
     * to the news tab at position 4, highlights bottomTabs entry 3, hides the tip bar, saves 4 as
     * the remembered tab, and scrolls to the top.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_news:
                if (newsList.size() > 0) {
                    StorageManager.getInstance().trackClickInfo("sy_zxdj", "个股");
                    InformationDetailActivity.start(getActivity(), (ArrayList) newsList, 0, 1, "相关新闻");
                }
                break;
            case R.id.tv_news_more:
                bottomTabIndex = 4;
                tipLayout.setVisibility(View.GONE);
                highlightTab(3, bottomTabs);
                subTabHost.setCurrentTab(4);
                SPUtil.putInt("stockdetail_tab_index", 4);
                hoverScrollView.scrollToTop();
                StorageManager.getInstance().trackClick("stock_xgxw");
                break;
        }
    }

    /**
     * Restores the saved chart period and lower tab, then starts the news and quote loads; it does
     * nothing until the view exists and the page is visible. A saved tab of 1 or 4 hides the tip
     * bar and any other value shows it. The indicator index is the position minus 1, so a saved 4
     * opens news and highlights entry 3, while a saved 0 opens the blank tab and highlights none.
     */
    @Override
    protected void loadData() {
        if (viewCreated && userVisible) {
            restoreSelectType();
            int lastTabIndex = SPUtil.getInt("stockdetail_tab_index");
            if (lastTabIndex == 1 || lastTabIndex == 4) {
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
            }
            subTabHost.setCurrentTab(lastTabIndex);
            bottomTabIndex = lastTabIndex;
            lastTabIndex -= 1;
            highlightTab(lastTabIndex, bottomTabs);
            loadNews(stockName);
            reloadData();
        }
    }

    /**
     * Maps the saved period label to a chart tab position and a topTabs highlight: "日k" 1/0, "周k"
     * 2/1, "月k" 3/2, "分时" 4/3, "30分" 5/4 and "60分" 6/4. Only the two minute periods put their
     * label on the minute tab. An empty value falls back to the day chart, and any other non-empty
     * label leaves everything unchanged.
     */
    private void restoreSelectType() {
        String selectType = SPUtil.getString("key_store_stockdetail_selecttype");
        if (!TextUtils.isEmpty(selectType)) {
            switch (selectType) {
                case "日k":
                    minuteView.setText("分钟");
                    klineTabHost.setCurrentTab(1);
                    klineTabIndex = 1;
                    highlightTab(0, topTabs);
                    break;
                case "周k":
                    minuteView.setText("分钟");
                    klineTabHost.setCurrentTab(2);
                    klineTabIndex = 2;
                    highlightTab(1, topTabs);
                    break;
                case "月k":
                    minuteView.setText("分钟");
                    klineTabHost.setCurrentTab(3);
                    klineTabIndex = 3;
                    highlightTab(2, topTabs);
                    break;
                case "分时":
                    minuteView.setText("分钟");
                    klineTabHost.setCurrentTab(4);
                    klineTabIndex = 4;
                    highlightTab(3, topTabs);
                    break;
                case "30分":
                    minuteView.setText("30分");
                    klineTabHost.setCurrentTab(5);
                    klineTabIndex = 5;
                    highlightTab(4, topTabs);
                    break;
                case "60分":
                    minuteView.setText("60分");
                    klineTabHost.setCurrentTab(6);
                    klineTabIndex = 6;
                    highlightTab(4, topTabs);
                    break;
            }
        } else {
            minuteView.setText("分钟");
            klineTabHost.setCurrentTab(1);
            klineTabIndex = 1;
            highlightTab(0, topTabs);
        }
    }

    /**
     * Returns selectedTab, not klineTabIndex or bottomTabIndex.
     */
    public int getTabIndex() {
        return selectedTab;
    }

    /**
     * Pairs a tab's underline view with its label, so highlightTab can toggle the underline and
     * recolour the text together.
     */
    class TabIndicator {
        View indicatorView;

        TextView labelView;

        TabIndicator(View indicatorView, TextView labelView) {
            this.indicatorView = indicatorView;
            this.labelView = labelView;
        }
    }

}
