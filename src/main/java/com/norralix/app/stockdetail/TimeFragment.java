/*
 * Hosts the intraday chart with a two-tab strip, and exposes package-private fields to the helper
 * classes in this package. onCreate reads the code and type arguments. onCreateView builds the
 * tabs and chart, and requests data only when the host activity's current stock matches.
 * requestTimes keeps one network call in flight, and its callback posts drawing back through
 * handler. The same handler drives the touch, close-point and twinkle runnables: onResume starts
 * the twinkle loop, and onPause and onDestroyView remove the touch and twinkle tasks.
 */
package com.norralix.app.stockdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.data.VolumeStats;
import com.norralix.app.db.dao.StockTimeDao;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;
import com.norralix.app.view.TimesView;
import com.norralix.app.widget.MyFragmentTabHost;
import com.norralix.app.widget.TimeMaView;
import com.norralix.app.widget.TimeTwinkleCircularView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

/**
 * Intraday (time-sharing) chart of a stock, with tabs for the order book and the trade details.
 */
public class TimeFragment extends Fragment {

    /**
     * Argument keys read in onCreate; the mingxi tab bundle uses the same literal key for the
     * code.
     */
    private static final String ARG_CODE = "param_code";
    private static final String ARG_TYPE = "param_type";

    private LinearLayout tabLayout;

    private static final String TAG = "TimeFragment";

    /**
     * Set from arguments in onCreate and compared with the activity's current code before the
     * first request.
     */
    private String stockCode;
    private String stockType;
    private JSONArray jsonData;

    /**
     * Package-private so the callbacks, listeners and runnables in this package can reach them
     * directly.
     */
    TimesView timesView;
    TimeMaView maView;
    MyFragmentTabHost tabHost;

    private StockTimeDao dbHelper;
    private TimeTwinkleCircularView twinkleView;
    private static final long CLICK_TIMEOUT_MS = 500;
    /**
     * Time of the last short tap; with lastX and lastY, TimeTouchListener2 uses it to detect a
     * double tap.
     */
    long lastClickTime = 0;
    ImageView fullscreenButton;
    List<VolumeStats> priceList;
    /**
     * Passed along with the three lower-chart titles to setLowerChartTabTitles.
     */
    private int lowerTabCount = 4;
    private TextView wudangTab = null;
    private TextView mingxiTab = null;
    /**
     * Index i in this list matches tab index i in tabHost; the list is cleared and refilled each
     * time the view is created.
     */
    List<TabHolder> tabHolders = new ArrayList<TabHolder>();
    /**
     * Label color for the selected tab; replaced in onCreateView from the theme, and later from
     * the parent's data area type.
     */
    int selectedColor = ColorConstants.STOCK_CLOSE;
    UserApiService userApiService;
    /**
     * The latest call, kept so a newer request or view teardown can cancel it.
     */
    Call<ResponseStockTime> stockTimeCall;
    /**
     * Guard set by requestTimes and cleared by StockTimeCallback on both response and failure.
     */
    boolean isRequesting = false;
    /**
     * Touch state written and read by TimeTouchListener2 and TouchPointRunnable; longPressed
     * decides whether moves go to the chart.
     */
    long pressStartTime;
    long lastMoveTime;
    boolean longPressed = false;
    float touchDownX;
    float touchDownY;
    float lastX;
    float lastY;
    private boolean touchActive;

    /**
     * Single queue shared by the data callback and all three runnables; removeCallbacks only
     * matches the exact instances below.
     */
    public Handler handler = new Handler();

    /**
     * Created once per fragment so handler.removeCallbacks can match them by identity.
     */
    public Runnable closePointRunnable = new ClosePointRunnable3(this);
    public Runnable touchPointRunnable = new TouchPointRunnable(this);
    public Runnable twinkleRunnable = new TwinkleRunnable2(this);

    /**
     * Paints tab tabIndex as selected with selectedColor and the theme's selected background, and
     * every other tab with the theme's unselected background and text color. It does nothing while
     * the fragment has no activity. For example, selectTab(1, tabHolders) highlights the mingxi
     * row and dims the wudang row.
     */
    public void selectTab(int tabIndex, List<TabHolder> viewTabs) {
        if (getActivity() != null) {
            for (int i = 0; i < viewTabs.size(); i++) {
                if (tabIndex == i) {
                    viewTabs.get(i).label.setTextColor(selectedColor);
                    TypedValue id = new TypedValue();
                    getActivity().getTheme().resolveAttribute(R.attr.stock_detail_selected_bg, id, true);
                    viewTabs.get(i).layout.setBackgroundResource(id.resourceId);
                } else {
                    TypedValue id = new TypedValue();
                    getActivity().getTheme().resolveAttribute(R.attr.color_stockdetail_bg, id, true);
                    viewTabs.get(i).layout.setBackgroundResource(id.resourceId);

                    TypedValue textcolor = new TypedValue();
                    getActivity().getTheme().resolveAttribute(R.attr.stock_tab_noselected, textcolor, true);
                    // The unselected color attribute is read as text and parsed, so it must
                    // resolve to a string that Color.parseColor accepts.
                    viewTabs.get(i).label.setTextColor(Color.parseColor(textcolor.coerceToString().toString()));
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Opens the full-screen chart screen only when the parent already has stock info. The two
     * branches differ in the parent type, the type extra (1 for StockNewFragment, 2 for
     * MarketFragment) and the log line. The activity extra tags the host as 1, 2 or 3 and is left
     * unset for any other host.
     */
    public void openKChartActivity() {
        if (getParentFragment() instanceof StockNewFragment) {
            StockNewFragment fragment = (StockNewFragment) getParentFragment();
            ResponseStockInfo.StockInfo info = fragment.getStockInfo();
            if (info != null) {
                Intent intent = new Intent(getActivity(), KChartsCrossActivity.class);
                intent.putExtra("StockInfo", info);
                intent.putExtra("stock_code", stockCode);
                intent.putExtra("stock_name", fragment.getStockName());
                intent.putExtra("type", "1");
                intent.putExtra("stock_type", stockType);
                if (TimeFragment.this.getActivity() instanceof StockActivity) {
                    intent.putExtra("activity", "1");
                }
                if (TimeFragment.this.getActivity() instanceof MarKetActivity) {
                    intent.putExtra("activity", "2");
                }
                if (TimeFragment.this.getActivity() instanceof PortfolioDetailActivity) {
                    intent.putExtra("activity", "3");
                }
                Log.i("测试", fragment.getStockName());
                // Started for a result with request code 1; the zero transition animations make
                // the switch immediate.
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(0, 0);
            }
        }
        if (getParentFragment() instanceof MarketFragment) {
            MarketFragment fragment = (MarketFragment) getParentFragment();
            ResponseStockInfo.StockInfo stockInfo = fragment.getStockInfo();
            if (stockInfo != null) {
                Intent intent = new Intent(getActivity(), KChartsCrossActivity.class);
                intent.putExtra("StockInfo", stockInfo);
                intent.putExtra("stock_code", stockCode);
                intent.putExtra("stock_name", fragment.getStockName());
                intent.putExtra("type", "2");
                intent.putExtra("stock_type", stockType);
                if (TimeFragment.this.getActivity() instanceof StockActivity) {
                    intent.putExtra("activity", "1");
                }
                if (TimeFragment.this.getActivity() instanceof MarKetActivity) {
                    intent.putExtra("activity", "2");
                }
                if (TimeFragment.this.getActivity() instanceof PortfolioDetailActivity) {
                    intent.putExtra("activity", "3");
                }
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Anchors the button to the right edge with a dpToPx(5) right margin and a top margin of the
     * lower-chart top plus dpToPx(13) and dpToPx(5), each truncated to int separately. If those
     * return 26 and 10, a LOWER_CHART_TOP of 300 gives a top margin of 336.
     */
    public void positionFullscreenButton(float height) {
        int fullscreenY = (int) timesView.LOWER_CHART_TOP + (int) TextUtil.dpToPx(getActivity(), 13) + (int) TextUtil.dpToPx(getActivity(), 5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, fullscreenY, (int) TextUtil.dpToPx(getActivity(), 5), 0);
        fullscreenButton.setLayoutParams(layoutParams);
        fullscreenButton.setVisibility(View.VISIBLE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timecharts, container, false);

        // The theme supplies the first selected-tab color; StockTimeCallback or TwinkleRunnable2
        // may overwrite it later.
        TypedValue textcolor = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.stockdetail_tab_text, textcolor, true);
        selectedColor = getResources().getColor(textcolor.resourceId);


        // Clears any touch or twinkle task still queued from an earlier view of this fragment.
        handler.removeCallbacks(touchPointRunnable);
        handler.removeCallbacks(twinkleRunnable);

        userApiService = ApiClient.getUserServiceAtUrl("https://data.quotes.example/");


        tabLayout = (LinearLayout) view.findViewById(R.id.llytab2);
        maView = (TimeMaView) view.findViewById(R.id.tvtimema);
        fullscreenButton = (ImageView) view.findViewById(R.id.btnquanping);
        fullscreenButton.setOnClickListener(new TimeFragmentFullscreenClickListener(this));
        wudangTab = (TextView) view.findViewById(R.id.tvwudang);
        wudangTab.setOnClickListener(new WudangTabClickListener2(this));
        mingxiTab = (TextView) view.findViewById(R.id.tvmingxi);
        mingxiTab.setOnClickListener(new MingxiTabClickListener2(this));
        // Cleared first because the field outlives the view; without this the list would grow past
        // two and its indices would stop matching the tab host.
        tabHolders.clear();
        tabHolders.add(new TabHolder((LinearLayout) view.findViewById(R.id.tabwudang), wudangTab));
        tabHolders.add(new TabHolder((LinearLayout) view.findViewById(R.id.tabmingxi), mingxiTab));
        //测试
        Date date1 = new Date(System.currentTimeMillis());

        tabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        // Tabs become child fragments tagged wudang and mingxi, the tags ShowTimesRunnable looks
        // them up by.
        tabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);  //得到fragment的管理器

        TabHost.TabSpec wudangtabSpec = tabHost.newTabSpec("wudang").setIndicator("wudang");
        tabHost.addTab(wudangtabSpec, NineGearFragment.class, null);
        TabHost.TabSpec mingxitabSpec = tabHost.newTabSpec("mingxi").setIndicator("mingxi");
        Bundle bundle = new Bundle();
        // Gives TimeDetailFragment the stock code under the same key this fragment reads; onCreate
        // has already set stockCode by this point.
        bundle.putString("param_code", stockCode);
        tabHost.addTab(mingxitabSpec, TimeDetailFragment.class, bundle);
        tabHost.setCurrentTab(0);
        selectTab(0, tabHolders);
        Date date2 = new Date(System.currentTimeMillis());
        long s = date2.getTime() - date1.getTime();
        Logger.i("计算时间", "sdfsdf:" + String.valueOf(s));


        twinkleView = (TimeTwinkleCircularView) view.findViewById(R.id.view1);
        // Touches are taken on the overlay view and forwarded to the chart only during a long
        // press.
        twinkleView.setOnTouchListener(new TimeTouchListener2(this));

        timesView = (TimesView) view.findViewById(R.id.my_timecharts_view);

        timesView.DEFAULT_TYPE = 1;

        timesView.setnoshowLowerChartTabs();

        timesView.setOnTimeDataListener(new TimeDataListenerImpl(this));

        timesView.DEFAULT_LOGITUDE_NUM = 3;

        // only load right away when this stock is the one the activity is showing
        if (getActivity() instanceof StockActivity) {
            String stock = ((StockActivity) getActivity()).getCurrentStockCode();
            if (stock != null && stock.equals(stockCode)) {
                requestTimes();

            }
        }
        // The three host checks are independent; under any other host no request is made here.
        if (getActivity() instanceof MarKetActivity) {
            String stock = ((MarKetActivity) getActivity()).getCurrentStockCode();
            if (stock != null && stock.equals(stockCode)) {
                requestTimes();

            }
        }
        if (getActivity() instanceof PortfolioDetailActivity) {
            String stock = ((PortfolioDetailActivity) getActivity()).getCurrentStockCode();
            if (stock != null && stock.equals(stockCode)) {
                requestTimes();

            }
        }

        return view;
    }

    /**
     * Only a StockNewFragment parent is affected; a MarketFragment parent is left as it is.
     */
    public void notifyParentKChart() {
        if (getParentFragment() instanceof StockNewFragment) {
            StockNewFragment fragment = (StockNewFragment) getParentFragment();
            fragment.disablePullRefresh();
        }
    }

    public void refreshParent() {
        if (getParentFragment() instanceof StockNewFragment) {
            StockNewFragment fragment = (StockNewFragment) getParentFragment();
            fragment.enablePullRefresh();
        }
    }

    public boolean isShowingDetails() {
        return timesView.isShowDetails();
    }

    /**
     * Returns without a call while the chart shows touch details or while another request is
     * outstanding. Otherwise it cancels the old call, sets the flag and enqueues a new call;
     * StockTimeCallback clears the flag.
     */
    public void requestTimes() {

        if (timesView.isShowDetails()) {
            return;
        }

        if (isRequesting) {
            return;
        }
        if (stockTimeCall != null) {
            stockTimeCall.cancel();
        }
        isRequesting = true;

        stockTimeCall = userApiService.getStockTime(stockCode);
        stockTimeCall.enqueue(new StockTimeCallback(this));
    }

    /**
     * Hands the list and the twinkle view to the chart, sets three lower-chart titles, and asks
     * for a redraw; the declared JSONException is caught by ShowTimesRunnable.
     */
    public void showTimes(List<TimesNewEntity> timesList) throws JSONException {
        Log.i("分时测试", "分时总数:" + String.valueOf(timesList.size()));
        timesView.setTimesList(timesList, twinkleView);
        timesView.setLowerChartTabTitles(new String[]{"WD信号（买卖）", "WD收益（倍数）", "成交量"}, lowerTabCount);
        timesView.postInvalidate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stockCode = getArguments().getString(ARG_CODE);
            stockType = getArguments().getString(ARG_TYPE);
        }
        dbHelper = new StockTimeDao(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the twinkle loop after 2 seconds; TwinkleRunnable2 then reposts itself every
        // second until onPause removes it.
        handler.postDelayed(twinkleRunnable, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(touchPointRunnable);
        handler.removeCallbacks(twinkleRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled Retrofit call reports to onFailure, which clears isRequesting.
        if (stockTimeCall != null) {
            stockTimeCall.cancel();
        }
        Logger.i("分时被销毁", "onDestroy");
        handler.removeCallbacks(touchPointRunnable);
        handler.removeCallbacks(twinkleRunnable);
    }

    /**
     * Pairs a tab's row layout with its label so selectTab can recolor both.
     */
    class TabHolder {
        TextView label;
        LinearLayout layout;

        TabHolder(LinearLayout layout, TextView label) {
            this.layout = layout;
            this.label = label;
        }
    }

}
